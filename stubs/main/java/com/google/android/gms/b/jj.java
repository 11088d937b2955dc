/*
 * Stand-in for Google Play services' internal step interface com.google.android.gms.b.jj, which jp_2
 * implements: just what jp_2 needs to compile.
 */
package com.google.android.gms.b;

interface jj {

    void a(byte[] source, byte[] target);
}
