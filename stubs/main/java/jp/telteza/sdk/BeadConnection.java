/*
 * Stand-in for the ad SDK's server connection (jp.telteza.sdk.BeadConnection): BeadBannerView only holds
 * a reference of this type; the stand-in has no server to connect to.
 */
package jp.telteza.sdk;

public class BeadConnection {
}
