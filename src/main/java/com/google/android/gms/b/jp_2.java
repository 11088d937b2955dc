/*
 * Applies one fixed network of bitwise logic to the integer fields of a shared ji instance, run
 * through the jj entry point a(byte[], byte[]). The object keeps only the ji reference, so every
 * result is written into that instance and seen by whatever else holds it. Only AND, OR, XOR and
 * AND-NOT are used, so each bit position of the fields is worked out independently, with no
 * carries or shifts between positions. Many fields serve as scratch slots that are overwritten
 * several times, while chains ending in the form x = value ^ x fold a result into a longer-lived
 * field that later steps read. Because of this reuse, the order of the statements is part of the
 * logic.
 */
package com.google.android.gms.b;

/**
 * Final and package-private, so only code in this package can create it, and no subclass can
 * change the step.
 */
final class jp_2 implements jj
{
	/**
	 * The one piece of state: final, so it is never reassigned after construction, and every read
	 * and write in a() goes through it.
	 */
	final ji																														a;
    
    
    /**
     * Stores the reference as given, so this object and its creator share one ji instance.
     */
    private jp_2(final ji cipherState)
    {
		this.a = cipherState;
    }
    

    /**
     * The byte value is neither stored nor read, so every marker produces the same object;
     * construction always goes through the private constructor.
     */
    jp_2(final ji cipherState,
    	 final byte marker)
    {
        this(cipherState);
    }

    
	/**
	 * Each call runs the whole network once and leaves its results in the fields. A second call
	 * starts from those updated values, so calling it twice is not the same as calling it once. If
	 * the constructor was given null, the first field access throws NullPointerException.
	 */
	@Override
	public final void a(final byte[] source,
						final byte[] target)
	{
		// bo is scratch here: D & ~T is used only by the XOR into bT, and bo is overwritten two
		// lines later. Example on four bits: D = 1100 and T = 1010 give 0100, which flips only
		// that bit of bT.
		a.bo = a.D & ~a.T;
		a.bT = a.bo ^ a.bT;
		a.bo = a.ab | a.T;
		a.bo = a.aZ ^ a.bo;
		// aK keeps T ^ D until it is combined with L in the L section, so nothing in between may
		// reuse aK.
		a.aK = a.T ^ a.D;
		a.bL = a.aK ^ a.ab;
		a.az = a.aK & ~a.ab;
		a.bJ = a.T & a.D;
		a.bK = a.bJ & ~a.ab;
		a.bK = a.bJ ^ a.bK;
		a.cd = a.ab | a.bJ;
		a.cd = a.aZ ^ a.cd;
		a.bi = a.ab | a.bJ;
		a.ba = a.D & ~a.bJ;
		a.ap = a.ab | a.ba;
		a.ap = a.aZ ^ a.ap;
		a.ci = a.bJ & ~a.ab;
		a.ci = a.T ^ a.ci;
		a.bz = a.bJ & ~a.ab;
		a.bz = a.D ^ a.bz;
		// aE and au are read with the values they had on entry before being overwritten, so their
		// incoming values are real inputs, not scratch.
		a.aE = a.aE & ~a.I;
		a.aE = a.aV ^ a.aE;
		a.au = a.I | a.au;
		a.au = a.aW ^ a.au;
		a.au = a.Y & ~a.au;
		a.au = a.aE ^ a.au;
		a.h = a.au ^ a.h;
		a.au = a.A & a.I;
		a.au = a.c ^ a.au;
		a.bD = a.au ^ a.bD;
		a.av = a.bD ^ a.av;
		a.aH = a.av ^ a.aH;
		// z gets its new value here, and the lines just below read that new value. Any step above
		// this point sees the incoming z.
		a.z = a.aH ^ a.z;
		a.aH = a.r & ~a.z;
		// av and bD both start as z | r. Then r ^ (z | r) reduces bD to z & ~r: with z = 1 and r =
		// 0 it gives 0 ^ 1 = 1, and with r = 1 it gives 1 ^ 1 = 0.
		a.av = a.z | a.r;
		a.bD = a.z | a.r;
		a.bD = a.r ^ a.bD;
		a.bD = a.H & ~a.bD;
		a.bD = a.bD & ~a.j;
		a.bc = a.z | a.bc;
		a.bn = a.bn & ~a.I;
		a.bn = a.bZ ^ a.bn;
		a.bC = a.bn ^ a.bC;
		a.af = a.bC ^ a.af;
		a.bC = a.af & a.P;
		a.bR = a.bC ^ a.bR;
		a.bR = a.bR | a.d;
		a.bR = a.af ^ a.bR;
		a.bn = a.H & a.bC;
		a.bn = a.bC ^ a.bn;
		a.aY = a.bn ^ a.aY;
		a.aY = a.z | a.aY;
		// bZ and au receive the same value, H & ~bn. Two copies are needed because each slot is
		// later rewritten along its own chain.
		a.bn = a.P & ~a.bC;
		a.bZ = a.H & ~a.bn;
		a.au = a.H & ~a.bn;
		a.au = a.d & ~a.au;
		a.aE = a.bn ^ a.H;
		a.aW = a.P & ~a.af;
		a.aW = a.H & a.aW;
		a.aV = a.d & ~a.aW;
		a.bp = a.af ^ a.bp;
		a.aw = a.bp | a.d;
		a.aw = a.z | a.aw;
		a.aw = a.bp ^ a.aw;
		a.aw = a.X | a.aw;
		a.bp = a.H & a.af;
		a.ae = a.bp & ~a.d;
		a.bu = a.af & ~a.P;
		a.bY = a.bu ^ a.bY;
		a.bu = a.d & a.bY;
		a.bu = a.z | a.bu;
		a.bI = a.af | a.P;
		a.ao = a.bI ^ a.ao;
		a.au = a.ao ^ a.au;
		a.aY = a.au ^ a.aY;
		a.aV = a.bI ^ a.aV;
		a.aV = a.aV & ~a.z;
		a.au = a.d & ~a.af;
		// ao = af ^ P is a shared term for bN, bZ, bu and bO, so it must stay unchanged until the
		// last of them reads it.
		a.ao = a.af ^ a.P;
		a.aD = a.H & a.ao;
		a.aD = a.bn ^ a.aD;
		a.aD = a.d & ~a.aD;
		a.aD = a.bp ^ a.aD;
		a.aD = a.aD & ~a.z;
		a.aD = a.ae ^ a.aD;
		a.aD = a.X | a.aD;
		a.aD = a.aY ^ a.aD;
		a.bb = a.aD ^ a.bb;
		a.bN = a.ao ^ a.bN;
		a.bN = a.bN ^ a.d;
		a.bZ = a.ao ^ a.bZ;
		a.bZ = a.bZ & ~a.d;
		a.bZ = a.aE ^ a.bZ;
		a.bc = a.bZ ^ a.bc;
		a.bZ = a.d & a.ao;
		a.bZ = a.aE ^ a.bZ;
		a.aV = a.bZ ^ a.aV;
		a.bZ = a.H & a.ao;
		a.bZ = a.bC ^ a.bZ;
		a.bZ = a.bZ | a.d;
		a.bZ = a.bY ^ a.bZ;
		a.bu = a.bZ ^ a.bu;
		a.bu = a.bu & ~a.X;
		a.bu = a.bc ^ a.bu;
		a.a = a.bu ^ a.a;
		a.bu = a.H & ~a.ao;
		a.bu = a.bI ^ a.bu;
		a.bu = a.bu | a.d;
		a.bu = a.aW ^ a.bu;
		a.bu = a.bu & ~a.z;
		a.bu = a.bN ^ a.bu;
		a.aw = a.bu ^ a.aw;
		a.o = a.aw ^ a.o;
		a.bO = a.ao ^ a.bO;
		a.au = a.bO ^ a.au;
		a.au = a.z | a.au;
		a.au = a.bR ^ a.au;
		a.au = a.au | a.X;
		a.au = a.aV ^ a.au;
		a.K = a.au ^ a.K;
		// au starts a fresh chain from g | K. It is not touched again until the ah term is folded
		// into it in the S section.
		a.au = a.g | a.K;
		a.ah = a.bA | a.ah;
		a.ah = a.s ^ a.ah;
		a.W = a.ah ^ a.W;
		a.as = a.as & a.W;
		a.as = a.bt ^ a.as;
		a.bU = a.W & ~a.bU;
		a.bU = a.bs ^ a.bU;
		a.bU = a.bU & ~a.aI;
		a.bB = a.W & ~a.bB;
		a.bB = a.bX ^ a.bB;
		a.aP = a.W & ~a.aP;
		a.aP = a.bk ^ a.aP;
		a.aP = a.aI | a.aP;
		a.aP = a.as ^ a.aP;
		// L is folded here and is read many times below. L is updated once more in the O section,
		// so reads after that point see a different L.
		a.L = a.aP ^ a.L;
		a.aP = a.L | a.aZ;
		a.aP = a.cb ^ a.aP;
		a.aP = a.h & ~a.aP;
		a.bL = a.bL ^ a.L;
		a.cb = a.L & ~a.bQ;
		a.cb = a.bK ^ a.cb;
		a.as = a.cb & a.h;
		a.as = a.cb ^ a.as;
		a.as = a.aj & ~a.as;
		a.bi = a.L | a.bi;
		a.bi = a.az ^ a.bi;
		a.bi = a.h & a.bi;
		a.cd = a.cd & ~a.L;
		a.cd = a.aL ^ a.cd;
		a.cd = a.h & ~a.cd;
		a.bo = a.L & ~a.bo;
		a.bo = a.bQ ^ a.bo;
		a.cd = a.bo ^ a.cd;
		a.cc = a.cc & ~a.L;
		a.cc = a.ab ^ a.cc;
		a.aP = a.cc ^ a.aP;
		a.aP = a.aj & a.aP;
		a.bK = a.bK & ~a.L;
		a.bK = a.bJ ^ a.bK;
		a.bK = a.h & ~a.bK;
		a.bK = a.bL ^ a.bK;
		a.aP = a.bK ^ a.aP;
		a.c = a.aP ^ a.c;
		// Four slots start from the same bF | c. bo then becomes bF ^ (c | bF), which equals c &
		// ~bF: bF = 0, c = 1 gives 1, and bF = 1 gives 0.
		a.aP = a.bF | a.c;
		a.bK = a.bF | a.c;
		a.bL = a.bF & ~a.c;
		a.cc = a.bF | a.c;
		a.bo = a.c | a.bF;
		a.bo = a.bF ^ a.bo;
		a.aZ = a.L | a.aZ;
		a.aZ = a.bT ^ a.aZ;
		a.ap = a.L | a.ap;
		a.ap = a.bQ ^ a.ap;
		a.bi = a.ap ^ a.bi;
		a.ap = a.v & ~a.L;
		a.bQ = a.bQ & ~a.L;
		a.bQ = a.ci ^ a.bQ;
		a.ci = a.L | a.f;
		a.bT = a.v & a.ci;
		a.aL = a.v & a.ci;
		a.ci = a.ci & ~a.f;
		a.bT = a.ci ^ a.bT;
		a.bT = a.D & ~a.bT;
		a.ci = a.v & ~a.L;
		a.cb = a.v & a.L;
		a.bk = a.f & ~a.L;
		a.aL = a.bk ^ a.aL;
		a.aX = a.aL ^ a.aX;
		a.aX = a.aG & a.aX;
		a.bk = a.v & a.bk;
		a.bk = a.f ^ a.bk;
		a.aL = a.L & a.f;
		a.cb = a.aL ^ a.cb;
		a.cb = a.D & ~a.cb;
		a.cb = a.bk ^ a.cb;
		a.bX = a.v & a.aL;
		a.bX = a.D & ~a.bX;
		a.bX = a.bq ^ a.bX;
		a.aX = a.bX ^ a.aX;
		// bX is taken from aX | br before aX is narrowed to br & aX. Swapping these two lines
		// would feed the narrowed value into bX.
		a.bX = a.aX | a.br;
		a.aX = a.br & a.aX;
		a.bq = a.v & ~a.aL;
		a.bq = a.D & ~a.bq;
		a.bs = a.v & ~a.aL;
		a.bs = a.L ^ a.bs;
		a.aS = a.bs ^ a.aS;
		a.aS = a.aG & ~a.aS;
		a.ci = a.aL ^ a.ci;
		a.bs = a.D & a.ci;
		a.bs = a.bk ^ a.bs;
		a.bs = a.aG & ~a.bs;
		a.ci = a.D & a.ci;
		a.aL = a.f & ~a.aL;
		a.ap = a.aL ^ a.ap;
		a.ci = a.ap ^ a.ci;
		a.ci = a.aG & ~a.ci;
		a.ci = a.cb ^ a.ci;
		a.aL = a.v & ~a.aL;
		a.aL = a.L ^ a.aL;
		a.bT = a.aL ^ a.bT;
		a.aS = a.bT ^ a.aS;
		// As with bX, bT must read aS before aS is narrowed to br & aS.
		a.bT = a.aS | a.br;
		a.bT = a.ci ^ a.bT;
		a.bT = a.bT ^ a.W;
		a.cc = a.bT & ~a.cc;
		a.aS = a.br & a.aS;
		a.aS = a.ci ^ a.aS;
		a.I = a.aS ^ a.I;
		a.aS = a.bo & ~a.I;
		a.bq = a.aL ^ a.bq;
		a.bs = a.bq ^ a.bs;
		a.aX = a.bs ^ a.aX;
		a.aa = a.aX ^ a.aa;
		a.bX = a.bs ^ a.bX;
		a.ak = a.bX ^ a.ak;
		a.bX = a.ak & ~a.a;
		a.bX = a.a ^ a.bX;
		a.bs = a.ak & a.a;
		a.aK = a.L | a.aK;
		a.aK = a.bz ^ a.aK;
		a.aK = a.h & ~a.aK;
		a.aK = a.bQ ^ a.aK;
		a.as = a.aK ^ a.as;
		a.w = a.as ^ a.w;
		a.aU = a.L | a.aU;
		a.aU = a.az ^ a.aU;
		a.aU = a.h & ~a.aU;
		a.aU = a.ba ^ a.aU;
		a.aU = a.aj & ~a.aU;
		a.aU = a.bi ^ a.aU;
		a.e = a.aU ^ a.e;
		a.aU = a.e & a.u;
		a.bi = a.u & ~a.aU;
		a.ba = a.e & ~a.u;
		a.az = a.ba & ~a.K;
		a.as = a.u & ~a.e;
		a.aK = a.K & a.as;
		a.bQ = a.e ^ a.u;
		a.bz = a.u | a.e;
		// (u | e) & ~u equals e & ~u. For example u = 0, e = 1 gives 1, and u = 1 always gives 0.
		a.aX = a.bz & ~a.u;
		a.bJ = a.L | a.bJ;
		a.bJ = a.bj ^ a.bJ;
		a.bJ = a.bJ & a.h;
		a.bJ = a.aZ ^ a.bJ;
		a.bJ = a.bJ & a.aj;
		a.bJ = a.cd ^ a.bJ;
		a.q = a.bJ ^ a.q;
		a.bd = a.W & ~a.bd;
		a.bd = a.n ^ a.bd;
		a.bd = a.aI | a.bd;
		a.bh = a.W & a.bh;
		a.bh = a.bg ^ a.bh;
		a.bU = a.bh ^ a.bU;
		a.p = a.bU ^ a.p;
		// Depends on p having just been folded. bU = p ^ N then feeds the F-masked at value.
		a.bU = a.p ^ a.N;
		a.bh = a.bU & a.F;
		a.bh = a.bV ^ a.bh;
		a.at = a.bh ^ a.at;
		// bh = p & ~aj, so aj | bh reduces to aj | p. For example, p = 1 and aj = 0 give 1 either
		// way.
		a.bh = a.p & ~a.aj;
		a.bV = a.aj | a.bh;
		a.bV = a.bV & ~a.N;
		// bh ^ (bh & ~N) keeps only the bits where N is set, so bg = bh & N before the F mask.
		a.bg = a.bh & ~a.N;
		a.bg = a.bh ^ a.bg;
		a.bg = a.bg & a.F;
		a.n = a.bh ^ a.N;
		a.n = a.F & a.n;
		a.bh = a.N | a.bh;
		a.bJ = a.p ^ a.aj;
		a.bG = a.bJ ^ a.bG;
		// cd = p & ~N is computed twice. The first copy is consumed by aq before cd is recomputed
		// for the second chain.
		a.cd = a.p & ~a.N;
		a.aq = a.cd ^ a.aq;
		a.aq = a.aq & ~a.x;
		a.cd = a.p & ~a.N;
		a.cd = a.bJ ^ a.cd;
		a.cd = a.cd & a.F;
		a.cd = a.bV ^ a.cd;
		a.cd = a.x | a.cd;
		a.bV = a.p | a.aj;
		a.aZ = a.F & ~a.bV;
		a.aZ = a.bU ^ a.aZ;
		a.aB = a.aZ ^ a.aB;
		a.bV = a.N | a.bV;
		a.bV = a.p ^ a.bV;
		a.aZ = a.aj & ~a.p;
		a.bU = a.aj & ~a.aZ;
		a.bU = a.N | a.bU;
		a.bU = a.aZ ^ a.bU;
		a.bU = a.F & a.bU;
		a.bU = a.bJ ^ a.bU;
		a.ce = a.bU ^ a.ce;
		a.ay = a.aZ ^ a.ay;
		a.ay = a.ay & ~a.x;
		a.ay = a.bg ^ a.ay;
		a.ay = a.h & ~a.ay;
		a.ay = a.aB ^ a.ay;
		a.G = a.ay ^ a.G;
		// ay = G & ~q, so G & ~ay equals G & q: with G = 1 and q = 1, ay is 0 and aB is 1.
		a.ay = a.G & ~a.q;
		a.aB = a.G & ~a.ay;
		a.bg = a.a | a.G;
		a.bU = a.G & a.q;
		a.bJ = a.bU & a.a;
		a.bj = a.q | a.G;
		a.bq = a.q & ~a.G;
		// (q & ~G) | G equals q | G. It is masked by y below.
		a.aL = a.bq | a.G;
		a.ci = a.q ^ a.G;
		a.cb = a.a | a.ci;
		a.aZ = a.N | a.aZ;
		a.n = a.aZ ^ a.n;
		a.bM = a.n ^ a.bM;
		a.bM = a.h & a.bM;
		a.bM = a.ce ^ a.bM;
		a.Y = a.bM ^ a.Y;
		a.bM = a.p & a.aj;
		a.bh = a.bM ^ a.bh;
		a.bh = a.F | a.bh;
		a.bh = a.by ^ a.bh;
		a.aQ = a.bh ^ a.aQ;
		a.aQ = a.aQ & a.h;
		a.aQ = a.at ^ a.aQ;
		a.C = a.aQ ^ a.C;
		a.aQ = a.C | a.g;
		a.aQ = a.K & ~a.aQ;
		a.at = a.C | a.K;
		a.bh = a.C | a.g;
		a.by = a.g & ~a.C;
		// ce and by end up equal, (g & ~C) & ~K. Each is then combined separately, ce with n and
		// by with bw.
		a.ce = a.by & ~a.K;
		a.by = a.by & ~a.K;
		a.n = a.g & ~a.C;
		a.bM = a.bM & ~a.N;
		a.aZ = a.bM & a.F;
		a.aZ = a.bG ^ a.aZ;
		a.aq = a.aZ ^ a.aq;
		a.aq = a.h & ~a.aq;
		a.bM = a.F & ~a.bM;
		a.bM = a.bV ^ a.bM;
		a.cd = a.bM ^ a.cd;
		a.aq = a.cd ^ a.aq;
		a.ac = a.aq ^ a.ac;
		a.aq = a.ac & ~a.a;
		a.bl = a.W & ~a.bl;
		a.bl = a.aR ^ a.bl;
		a.bd = a.bl ^ a.bd;
		a.t = a.bd ^ a.t;
		a.bd = a.d & ~a.t;
		a.bd = a.bE ^ a.bd;
		a.bd = a.bd & ~a.l;
		a.cg = a.t | a.cg;
		a.cg = a.aN ^ a.cg;
		a.cg = a.cg ^ a.l;
		a.bl = a.aO & ~a.t;
		a.bl = a.bm ^ a.bl;
		a.aR = a.t | a.aN;
		a.aR = a.d ^ a.aR;
		a.be = a.aR ^ a.be;
		a.aR = a.J & ~a.t;
		a.aR = a.aO ^ a.aR;
		a.aR = a.aR & a.l;
		a.cd = a.t | a.J;
		a.cd = a.aN ^ a.cd;
		a.cd = a.l | a.cd;
		a.bM = a.t | a.J;
		a.bV = a.bm ^ a.t;
		a.bV = a.l & ~a.bV;
		a.bV = a.bM ^ a.bV;
		a.bV = a.af | a.bV;
		a.bM = a.d & ~a.t;
		a.bM = a.l | a.bM;
		a.aZ = a.bE & ~a.t;
		// bE ^ (bE & ~t) leaves bE & t. For example bE = 1, t = 0 gives 1 ^ 1 = 0.
		a.aZ = a.bE ^ a.aZ;
		a.bw = a.aZ ^ a.bw;
		a.bw = a.af | a.bw;
		a.bd = a.aZ ^ a.bd;
		a.bd = a.af | a.bd;
		a.aR = a.aZ ^ a.aR;
		a.aR = a.aR & ~a.af;
		a.aR = a.t ^ a.aR;
		a.aR = a.B & ~a.aR;
		a.cf = a.aZ ^ a.cf;
		a.aZ = a.l | a.t;
		a.bV = a.aZ ^ a.bV;
		a.bV = a.B & ~a.bV;
		a.aZ = a.bm & ~a.t;
		a.aZ = a.J ^ a.aZ;
		a.aZ = a.aZ & a.l;
		a.aZ = a.J ^ a.aZ;
		a.aZ = a.af | a.aZ;
		a.bG = a.t | a.aN;
		a.bE = a.bE & ~a.t;
		a.bE = a.aO ^ a.bE;
		a.ax = a.bE ^ a.ax;
		a.ax = a.ax & ~a.af;
		a.ax = a.cg ^ a.ax;
		a.cg = a.bv & ~a.t;
		a.cg = a.d ^ a.cg;
		a.cg = a.cg & a.l;
		a.cg = a.bG ^ a.cg;
		a.bw = a.cg ^ a.bw;
		a.bm = a.bm & ~a.t;
		a.bm = a.aN ^ a.bm;
		a.aN = a.l & ~a.bm;
		a.aN = a.bl ^ a.aN;
		a.aZ = a.aN ^ a.aZ;
		a.bV = a.aZ ^ a.bV;
		a.Q = a.bV ^ a.Q;
		a.bM = a.bm ^ a.bM;
		a.bd = a.bM ^ a.bd;
		a.aR = a.bd ^ a.aR;
		a.M = a.aR ^ a.M;
		a.ch = a.t | a.ch;
		a.ch = a.bv ^ a.ch;
		a.cd = a.ch ^ a.cd;
		a.cd = a.cd & ~a.af;
		a.cd = a.cf ^ a.cd;
		a.cd = a.B & ~a.cd;
		a.cd = a.bw ^ a.cd;
		// y is folded from the t-derived network. Every later use of c, bF, G and a below is
		// masked against this new y.
		a.y = a.cd ^ a.y;
		a.cd = a.c | a.y;
		a.aP = a.cd ^ a.aP;
		a.cc = a.aP ^ a.cc;
		a.cc = a.G & ~a.cc;
		a.cd = a.bF | a.cd;
		a.cd = a.bT | a.cd;
		a.aL = a.y & a.aL;
		a.aL = a.G ^ a.aL;
		a.bw = a.bF | a.y;
		a.cf = a.y & a.bq;
		a.bv = a.c ^ a.y;
		a.aR = a.bT | a.bv;
		a.bd = a.bv & ~a.bF;
		a.bd = a.c ^ a.bd;
		a.bM = a.bv ^ a.bF;
		a.bm = a.bv & ~a.bF;
		a.bV = a.y & a.G;
		a.bV = a.a | a.bV;
		a.bV = a.aL ^ a.bV;
		a.aL = a.c & ~a.y;
		a.aZ = a.aL & ~a.bF;
		a.aZ = a.aZ & ~a.bT;
		a.cd = a.aL ^ a.cd;
		a.cd = a.G & ~a.cd;
		a.aN = a.aL | a.y;
		a.bl = a.aN ^ a.bF;
		a.aZ = a.bl ^ a.aZ;
		a.aL = a.aL & ~a.bT;
		a.aL = a.aP ^ a.aL;
		a.aL = a.G & a.aL;
		a.aL = a.aZ ^ a.aL;
		a.aZ = a.y & a.c;
		a.aP = a.aZ & ~a.bT;
		a.aP = a.bd ^ a.aP;
		a.aP = a.G & ~a.aP;
		a.bl = a.aZ & ~a.bF;
		// aZ ^ (aZ & ~bF) reduces to aZ & bF.
		a.bl = a.aZ ^ a.bl;
		a.aR = a.bl ^ a.aR;
		a.aR = a.G & ~a.aR;
		a.bl = a.bl & ~a.bT;
		a.bl = a.bw ^ a.bl;
		a.aP = a.bl ^ a.aP;
		a.aZ = a.bT | a.aZ;
		a.aZ = a.bM ^ a.aZ;
		a.cd = a.aZ ^ a.cd;
		a.aZ = a.ci ^ a.y;
		a.bM = a.y & ~a.bq;
		a.bM = a.bU ^ a.bM;
		a.bl = a.y & a.bU;
		a.cb = a.bl ^ a.cb;
		a.bl = a.y & ~a.bF;
		a.bK = a.y ^ a.bK;
		a.bw = a.bT & ~a.bK;
		a.bw = a.bd ^ a.bw;
		a.aR = a.bw ^ a.aR;
		a.bw = a.y & ~a.ci;
		a.bw = a.ci ^ a.bw;
		a.bj = a.y & ~a.bj;
		a.bj = a.bq ^ a.bj;
		a.bd = a.y & ~a.c;
		// bd = y & ~c, so y & ~bd equals y & c: with y = 1 and c = 0, bd is 1 and cg is 0.
		a.cg = a.y & ~a.bd;
		a.bG = a.bF | a.cg;
		a.bG = a.bv ^ a.bG;
		a.bG = a.bG & ~a.bT;
		a.bG = a.bK ^ a.bG;
		a.cc = a.bG ^ a.cc;
		a.bm = a.cg ^ a.bm;
		a.bl = a.cg ^ a.bl;
		a.cg = a.bd & ~a.bF;
		a.cg = a.bd ^ a.cg;
		a.bG = a.G & ~a.cg;
		a.bK = a.bF | a.bd;
		// bd ^ (bF | bd) equals bF & ~bd. For example bF = 1, bd = 0 gives 1.
		a.bK = a.bd ^ a.bK;
		a.bK = a.bT & ~a.bK;
		a.bK = a.bv ^ a.bK;
		a.bG = a.bK ^ a.bG;
		a.bK = a.bT | a.bd;
		a.bK = a.bl ^ a.bK;
		a.bK = a.G & a.bK;
		a.bK = a.cg ^ a.bK;
		a.bd = a.bF | a.bd;
		a.bd = a.aN ^ a.bd;
		a.bd = a.bT | a.bd;
		a.bd = a.bm ^ a.bd;
		a.bd = a.bd ^ a.G;
		a.bm = a.y & ~a.ay;
		a.bm = a.aB ^ a.bm;
		a.aN = a.a | a.bm;
		a.aN = a.bj ^ a.aN;
		a.bm = a.a | a.bm;
		a.bm = a.ay ^ a.bm;
		a.bj = a.y & ~a.G;
		a.bj = a.bq ^ a.bj;
		a.bj = a.a | a.bj;
		a.bj = a.bM ^ a.bj;
		a.aB = a.y & ~a.aB;
		a.aB = a.ci ^ a.aB;
		a.aB = a.a | a.aB;
		a.aB = a.cf ^ a.aB;
		a.cf = a.y & ~a.G;
		// G ^ (y & ~G) equals G | y, because the XOR only adds bits where G is clear.
		a.cf = a.G ^ a.cf;
		a.ci = a.cf & ~a.a;
		a.ci = a.y ^ a.ci;
		a.cf = a.a | a.cf;
		a.ay = a.y & a.ay;
		a.ay = a.G ^ a.ay;
		a.cf = a.ay ^ a.cf;
		a.bM = a.a | a.ay;
		a.bM = a.aZ ^ a.bM;
		a.bq = a.y & ~a.G;
		a.bq = a.a | a.bq;
		a.bq = a.bw ^ a.bq;
		a.bU = a.y & a.bU;
		a.bU = a.q ^ a.bU;
		a.bU = a.a & a.bU;
		a.bU = a.aZ ^ a.bU;
		a.aJ = a.ch ^ a.aJ;
		a.aJ = a.af | a.aJ;
		a.aJ = a.be ^ a.aJ;
		a.aJ = a.aJ & a.B;
		a.aJ = a.ax ^ a.aJ;
		a.S = a.aJ ^ a.S;
		a.aJ = a.S & ~a.g;
		a.ax = a.g & ~a.S;
		a.be = a.ax & ~a.C;
		// ax ^ (ax & ~C) reduces to ax & C before the K mask.
		a.be = a.ax ^ a.be;
		a.be = a.be & ~a.K;
		a.ax = a.ax & ~a.C;
		a.ax = a.aJ ^ a.ax;
		a.ch = a.ax & ~a.K;
		a.ax = a.ax & ~a.K;
		a.aZ = a.S ^ a.g;
		a.bw = a.aZ & ~a.C;
		a.cg = a.S & a.g;
		a.bl = a.g & ~a.cg;
		a.at = a.bl ^ a.at;
		a.bv = a.C | a.bl;
		a.bv = a.aJ ^ a.bv;
		a.bv = a.bv ^ a.K;
		a.bh = a.bl ^ a.bh;
		a.bE = a.bh & ~a.K;
		a.ax = a.bh ^ a.ax;
		a.n = a.cg ^ a.n;
		a.ce = a.n ^ a.ce;
		a.aO = a.cg & ~a.C;
		a.aO = a.aO & ~a.K;
		a.aO = a.bl ^ a.aO;
		a.bl = a.C | a.cg;
		a.ap = a.g | a.S;
		a.bk = a.ap & ~a.C;
		a.bt = a.C | a.ap;
		// ap ^ (C | ap) leaves C & ~ap: with C = 1 and ap = 0 it gives 1, and with ap = 1 it gives
		// 0.
		a.bt = a.ap ^ a.bt;
		a.bt = a.bt ^ a.K;
		a.ah = a.C | a.ap;
		a.ah = a.aJ ^ a.ah;
		a.au = a.ah ^ a.au;
		a.ah = a.ap & ~a.C;
		a.ah = a.cg ^ a.ah;
		a.ah = a.ah & ~a.K;
		a.aJ = a.ap & ~a.g;
		a.ch = a.aJ ^ a.ch;
		a.bw = a.aJ ^ a.bw;
		a.by = a.bw ^ a.by;
		a.bw = a.K & ~a.bw;
		a.bw = a.bh ^ a.bw;
		a.bh = a.C | a.aJ;
		a.bh = a.cg ^ a.bh;
		a.bE = a.bh ^ a.bE;
		a.bk = a.aJ ^ a.bk;
		a.bk = a.K | a.bk;
		a.bk = a.n ^ a.bk;
		a.ap = a.C | a.ap;
		a.ap = a.aZ ^ a.ap;
		a.ah = a.ap ^ a.ah;
		// W leaves the value folded in by ah and starts a new chain. Every read of the earlier W
		// as a mask comes above this line.
		a.W = a.aA & a.W;
		a.W = a.ar ^ a.W;
		a.aI = a.W | a.aI;
		a.aI = a.bB ^ a.aI;
		a.b = a.aI ^ a.b;
		// aI = r & b, so r & ~aI equals r & ~b.
		a.aI = a.r & a.b;
		a.bB = a.r & ~a.aI;
		a.bB = a.z | a.bB;
		a.bB = a.H & a.bB;
		a.av = a.aI ^ a.av;
		a.av = a.H & ~a.av;
		a.bD = a.av ^ a.bD;
		a.bD = a.al | a.bD;
		a.av = a.aI & ~a.z;
		// aI ^ (aI & ~z) reduces to aI & z, which is r & b & z at this point.
		a.av = a.aI ^ a.av;
		a.aI = a.H & a.av;
		a.av = a.H & ~a.av;
		a.W = a.b ^ a.r;
		a.ar = a.z | a.W;
		a.aA = a.z | a.W;
		// W ^ (z | W) equals z & ~W. For example z = 1, W = 0 gives 1.
		a.aA = a.W ^ a.aA;
		a.aA = a.H & ~a.aA;
		a.ap = a.W & ~a.z;
		// W ^ (W & ~z) reduces to W & z.
		a.ap = a.W ^ a.ap;
		a.aI = a.ap ^ a.aI;
		a.bB = a.ap ^ a.bB;
		a.aH = a.W ^ a.aH;
		a.aA = a.aH ^ a.aA;
		a.aA = a.j | a.aA;
		a.aA = a.bB ^ a.aA;
		a.aA = a.al | a.aA;
		a.bB = a.H & a.aH;
		a.aH = a.aH & ~a.H;
		a.W = a.z | a.W;
		a.W = a.b ^ a.W;
		a.ap = a.b & ~a.r;
		a.ap = a.ap ^ a.z;
		a.aH = a.ap ^ a.aH;
		a.aZ = a.z | a.b;
		a.aZ = a.H & ~a.aZ;
		a.aZ = a.W ^ a.aZ;
		a.aZ = a.aZ & ~a.j;
		a.W = a.b | a.r;
		a.n = a.H & a.W;
		a.n = a.ap ^ a.n;
		a.aZ = a.n ^ a.aZ;
		// (b | r) & ~r equals b & ~r: with b = 1 and r = 1 it gives 0, and with r = 0 it gives b.
		a.W = a.W & ~a.r;
		a.bB = a.W ^ a.bB;
		a.bB = a.j | a.bB;
		a.bB = a.aI ^ a.bB;
		a.bB = a.al & a.bB;
		a.an = a.b | a.an;
		a.an = a.aT ^ a.an;
		a.ai = a.an ^ a.ai;
		a.an = a.M | a.ai;
		a.by = a.ai & ~a.by;
		a.by = a.ax ^ a.by;
		a.at = a.ai & a.at;
		a.at = a.be ^ a.at;
		a.at = a.at | a.aa;
		a.be = a.ai & ~a.w;
		a.ax = a.w | a.be;
		a.aQ = a.ai & ~a.aQ;
		a.aQ = a.bE ^ a.aQ;
		a.bl = a.ai & ~a.bl;
		a.bl = a.ch ^ a.bl;
		a.bl = a.aa | a.bl;
		a.ch = a.w | a.ai;
		a.aO = a.ai & a.aO;
		a.aO = a.bv ^ a.aO;
		a.at = a.aO ^ a.at;
		a.d = a.at ^ a.d;
		a.ah = a.ai & ~a.ah;
		a.ah = a.bw ^ a.ah;
		a.bl = a.ah ^ a.bl;
		a.bl = a.bl ^ a.r;
		a.ah = a.ai & a.w;
		a.bw = a.w & ~a.ai;
		a.at = a.M & ~a.bw;
		a.aO = a.w & ~a.bw;
		a.au = a.ai & a.au;
		a.au = a.bt ^ a.au;
		a.au = a.aa | a.au;
		a.au = a.aQ ^ a.au;
		a.x = a.au ^ a.x;
		a.ce = a.ai & a.ce;
		a.ce = a.bk ^ a.ce;
		a.ce = a.ce & ~a.aa;
		a.ce = a.by ^ a.ce;
		a.f = a.ce ^ a.f;
		a.ce = a.ai ^ a.w;
		a.bx = a.b | a.bx;
		a.bx = a.aC ^ a.bx;
		a.k = a.bx ^ a.k;
		a.bx = a.b & ~a.z;
		a.bx = a.r ^ a.bx;
		a.av = a.bx ^ a.av;
		a.bx = a.z | a.b;
		// b ^ (z | b) equals z & ~b.
		a.bx = a.b ^ a.bx;
		a.aC = a.H & ~a.bx;
		a.aC = a.ar ^ a.aC;
		a.aC = a.j | a.aC;
		a.bH = a.b | a.bH;
		a.bH = a.bW ^ a.bH;
		a.i = a.bH ^ a.i;
		a.bV = a.i & a.bV;
		a.bV = a.bm ^ a.bV;
		a.bV = a.ak & a.bV;
		a.cb = a.i & a.cb;
		a.cb = a.aB ^ a.cb;
		a.cb = a.cb | a.ak;
		a.ay = a.i & a.ay;
		a.ay = a.bJ ^ a.ay;
		a.ay = a.ak | a.ay;
		a.bq = a.i & a.bq;
		a.bq = a.aN ^ a.bq;
		a.bq = a.bq & ~a.ak;
		a.cf = a.i & a.cf;
		a.cf = a.bj ^ a.cf;
		a.ay = a.cf ^ a.ay;
		a.P = a.ay ^ a.P;
		a.ci = a.i & ~a.ci;
		a.ci = a.bM ^ a.ci;
		a.cb = a.ci ^ a.cb;
		a.B = a.cb ^ a.B;
		a.cb = a.f & ~a.B;
		// f ^ (f & ~B) reduces to f & B. cb is folded into B only above, so B here is the new
		// value.
		a.cb = a.f ^ a.cb;
		a.bM = a.B | a.f;
		a.ay = a.f ^ a.B;
		a.cf = a.f & ~a.B;
		a.bV = a.ci ^ a.bV;
		a.F = a.bV ^ a.F;
		a.bg = a.i & a.bg;
		a.bg = a.bU ^ a.bg;
		a.bq = a.bg ^ a.bq;
		a.aG = a.bq ^ a.aG;
		a.bq = a.f | a.aG;
		a.bg = a.f & ~a.aG;
		a.am = a.am & ~a.b;
		a.am = a.bP ^ a.am;
		a.ag = a.am ^ a.ag;
		a.am = a.Q & a.ag;
		a.bP = a.I ^ a.ag;
		a.bU = a.Q & a.bP;
		a.bV = a.I & ~a.ag;
		a.ci = a.ag | a.bV;
		a.bj = a.I | a.ag;
		a.aN = a.ag & ~a.I;
		// aN = ag & ~I, so ag & ~aN equals ag & I.
		a.bJ = a.ag & ~a.aN;
		a.aB = a.Y & ~a.aN;
		a.bm = a.b & ~a.z;
		a.bH = a.bm & ~a.H;
		a.bH = a.j | a.bH;
		a.bH = a.aH ^ a.bH;
		a.bD = a.bH ^ a.bD;
		// O is folded here. The next three blocks mask bK, aL, aR and aP with it, and those in
		// turn update p, L and t a second time.
		a.O = a.bD ^ a.O;
		a.bK = a.O & ~a.bK;
		a.bK = a.bG ^ a.bK;
		a.p = a.bK ^ a.p;
		a.bK = a.p & ~a.x;
		a.bG = a.F | a.p;
		a.bD = a.p & a.x;
		a.aL = a.O & ~a.aL;
		a.aL = a.cc ^ a.aL;
		a.aL = a.aL ^ a.b;
		a.cc = a.aL & a.bl;
		a.aR = a.O & ~a.aR;
		a.aR = a.bd ^ a.aR;
		a.L = a.aR ^ a.L;
		a.aR = a.L & ~a.f;
		a.bd = a.f | a.L;
		a.aP = a.O & a.aP;
		a.aP = a.cd ^ a.aP;
		a.t = a.aP ^ a.t;
		a.aP = a.t & ~a.B;
		a.cd = a.B | a.t;
		a.bm = a.H & a.bm;
		a.bm = a.bx ^ a.bm;
		a.bm = a.j | a.bm;
		a.bm = a.av ^ a.bm;
		a.bB = a.bm ^ a.bB;
		a.A = a.bB ^ a.A;
		a.bB = a.A & ~a.bj;
		a.bB = a.Q & a.bB;
		a.av = a.A & ~a.ag;
		a.av = a.Q | a.av;
		a.bj = a.bj ^ a.A;
		a.bB = a.bj ^ a.bB;
		a.bx = a.A & a.I;
		a.bx = a.ag ^ a.bx;
		a.bx = a.Q & a.bx;
		a.bH = a.A & ~a.aN;
		a.bH = a.bV ^ a.bH;
		a.aH = a.Q & a.bH;
		a.aH = a.bJ ^ a.aH;
		a.bW = a.A & a.ci;
		a.bW = a.I ^ a.bW;
		a.am = a.bW ^ a.am;
		a.am = a.Y & a.am;
		a.bW = a.bF | a.A;
		a.ar = a.c | a.bW;
		a.bW = a.c | a.bW;
		// ar and bW start from the same c | (bF | A). Then A ^ bW reduces bW to (c | bF) & ~A.
		a.bW = a.A ^ a.bW;
		a.by = a.A & ~a.I;
		a.by = a.bP ^ a.by;
		a.bk = a.Q & a.by;
		a.by = a.by & ~a.Q;
		a.au = a.A & ~a.bJ;
		a.au = a.ag ^ a.au;
		a.aQ = a.A & a.bF;
		a.bt = a.aQ & ~a.I;
		a.bt = a.bo ^ a.bt;
		a.bt = a.bt & ~a.bb;
		a.bv = a.aQ & ~a.c;
		a.bE = a.aQ ^ a.c;
		a.bE = a.bE | a.I;
		a.bE = a.aQ ^ a.bE;
		a.bE = a.bb | a.bE;
		a.aT = a.A & ~a.aN;
		a.aT = a.aN ^ a.aT;
		a.aT = a.aT & ~a.Q;
		a.aT = a.bH ^ a.aT;
		a.aB = a.aT ^ a.aB;
		a.aT = a.bF ^ a.A;
		a.ar = a.aT ^ a.ar;
		a.bH = a.I & a.ar;
		a.bH = a.bb | a.bH;
		a.ar = a.I & ~a.ar;
		a.aI = a.c | a.aT;
		a.W = a.aI | a.I;
		a.W = a.bW ^ a.W;
		a.bE = a.W ^ a.bE;
		a.bE = a.k & a.bE;
		a.aI = a.aI & ~a.I;
		a.W = a.A & ~a.bF;
		a.aS = a.W ^ a.aS;
		a.aS = a.aS & ~a.bb;
		a.bW = a.W ^ a.c;
		a.W = a.A & ~a.W;
		a.W = a.c | a.W;
		a.W = a.aQ ^ a.W;
		a.W = a.I & ~a.W;
		a.W = a.aT ^ a.W;
		a.n = a.A & a.aN;
		a.n = a.aN ^ a.n;
		a.n = a.Q & ~a.n;
		a.n = a.bj ^ a.n;
		a.am = a.n ^ a.am;
		a.n = a.A & ~a.I;
		a.n = a.ag ^ a.n;
		a.by = a.n ^ a.by;
		a.by = a.Y & ~a.by;
		a.bj = a.Q & ~a.n;
		a.bj = a.au ^ a.bj;
		a.bj = a.Y & a.bj;
		a.au = a.A & ~a.bP;
		// bP ^ (A & ~bP) equals bP | A.
		a.au = a.bP ^ a.au;
		a.bU = a.au ^ a.bU;
		a.bU = a.Y & ~a.bU;
		a.bU = a.aH ^ a.bU;
		a.bU = a.e | a.bU;
		a.au = a.Q & ~a.au;
		a.aH = a.A & ~a.bV;
		a.aH = a.bP ^ a.aH;
		a.aH = a.Q | a.aH;
		a.aH = a.n ^ a.aH;
		a.bj = a.aH ^ a.bj;
		a.bU = a.bj ^ a.bU;
		a.h = a.bU ^ a.h;
		a.bG = a.h & a.bG;
		a.bU = a.A & ~a.I;
		a.bU = a.bJ ^ a.bU;
		a.bJ = a.Q & ~a.bU;
		a.bJ = a.bU ^ a.bJ;
		a.bU = a.A & a.ag;
		a.bU = a.bP ^ a.bU;
		a.bP = a.Q & a.bU;
		a.bP = a.I ^ a.bP;
		a.bP = a.Y & a.bP;
		a.bP = a.bx ^ a.bP;
		a.bP = a.e | a.bP;
		a.av = a.bU ^ a.av;
		a.by = a.av ^ a.by;
		a.bP = a.by ^ a.bP;
		// v is folded here, and the L-and-v block right below reads the new v together with the L
		// updated in the O section.
		a.v = a.bP ^ a.v;
		a.bP = a.L & ~a.v;
		a.by = a.L & ~a.bP;
		a.bd = a.bP ^ a.bd;
		a.bd = a.bd & ~a.aG;
		a.bd = a.v ^ a.bd;
		a.av = a.f | a.bP;
		a.av = a.L ^ a.av;
		a.av = a.aG | a.av;
		a.bU = a.f | a.bP;
		a.bx = a.bP & ~a.f;
		a.bj = a.v & ~a.L;
		a.aH = a.f | a.bj;
		a.n = a.f | a.bj;
		a.n = a.by ^ a.n;
		a.by = a.L | a.bj;
		a.aH = a.by ^ a.aH;
		a.aH = a.aG | a.aH;
		a.by = a.by & ~a.f;
		a.by = a.v ^ a.by;
		a.aH = a.by ^ a.aH;
		a.bj = a.bj & ~a.f;
		a.bj = a.bP ^ a.bj;
		a.bg = a.bj ^ a.bg;
		a.bj = a.L | a.v;
		a.aR = a.bj ^ a.aR;
		a.bj = a.aG & ~a.aR;
		a.bj = a.v ^ a.bj;
		a.av = a.aR ^ a.av;
		a.aR = a.v ^ a.f;
		a.bP = a.aR | a.aG;
		a.bP = a.bx ^ a.bP;
		a.aR = a.aR | a.aG;
		a.aR = a.n ^ a.aR;
		a.n = a.v ^ a.L;
		a.bU = a.n ^ a.bU;
		a.bq = a.bU ^ a.bq;
		a.bU = a.A & a.ci;
		a.au = a.bU ^ a.au;
		a.au = a.Y & a.au;
		a.au = a.bB ^ a.au;
		a.au = a.au & ~a.e;
		a.au = a.aB ^ a.au;
		// af is updated, and the next lines cache af & ~P twice and af & P three times, so each
		// later chain can overwrite its own copy.
		a.af = a.au ^ a.af;
		a.au = a.af & ~a.P;
		a.aB = a.af & ~a.P;
		a.bB = a.af & a.P;
		a.bU = a.af & a.P;
		a.n = a.af & a.d;
		a.bx = a.P ^ a.af;
		a.bx = a.d & a.bx;
		a.by = a.af & a.P;
		a.ci = a.A & a.ci;
		a.ci = a.bV ^ a.ci;
		a.bk = a.ci ^ a.bk;
		a.bk = a.Y & ~a.bk;
		a.bk = a.bJ ^ a.bk;
		a.bk = a.bk & ~a.e;
		a.bk = a.am ^ a.bk;
		// V is the last value fed by the Y and e masks. The c and bF terms that follow start again
		// from bk = bF & ~A.
		a.V = a.bk ^ a.V;
		a.bk = a.bF & ~a.A;
		a.am = a.bk | a.A;
		a.bJ = a.am & ~a.c;
		a.bJ = a.bF ^ a.bJ;
		a.aI = a.bJ ^ a.aI;
		a.bH = a.aI ^ a.bH;
		a.bE = a.bH ^ a.bE;
		a.bE = a.bE ^ a.z;
		a.bH = a.bl | a.bE;
		a.aI = a.bE & ~a.bl;
		a.ci = a.bl | a.bE;
		a.bV = a.bE & ~a.bl;
		a.ar = a.bJ ^ a.ar;
		a.am = a.am & ~a.c;
		a.am = a.am & ~a.I;
		a.am = a.bv ^ a.am;
		a.am = a.k & ~a.am;
		a.bL = a.bk ^ a.bL;
		a.bL = a.bL | a.I;
		a.bL = a.c ^ a.bL;
		a.bL = a.bb | a.bL;
		a.bv = a.c | a.bk;
		a.bv = a.bF ^ a.bv;
		a.aN = a.I & a.bv;
		a.aN = a.bW ^ a.aN;
		a.aN = a.aN & ~a.bb;
		a.aN = a.W ^ a.aN;
		a.bv = a.bv & ~a.I;
		a.bv = a.aT ^ a.bv;
		a.bL = a.bv ^ a.bL;
		a.bv = a.bk & ~a.c;
		a.bv = a.bk ^ a.bv;
		a.bv = a.I & a.bv;
		a.bv = a.bo ^ a.bv;
		a.bt = a.bv ^ a.bt;
		a.bt = a.k & ~a.bt;
		a.bt = a.aN ^ a.bt;
		// N is folded last. bt and bv both hold N & ~F, and bo and W both hold N & F, for use by
		// whatever reads the state next.
		a.N = a.bt ^ a.N;
		a.bt = a.N & ~a.F;
		a.aN = a.F ^ a.N;
		a.bv = a.N & ~a.F;
		a.bo = a.N & a.F;
		a.W = a.N & a.F;
		// ap ends as aT ^ (c | bk) and stays in the shared state; it is not read again within this
		// call.
		a.ap = a.c | a.bk;
		a.ap = a.aT ^ a.ap;
	}

}
