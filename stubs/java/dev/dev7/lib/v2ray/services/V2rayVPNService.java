// Stand-in for the dev7 V2Ray library's VPN service: behaves as the proxy-only stand-in, builds no tunnel.
package dev.dev7.lib.v2ray.services;

public class V2rayVPNService extends V2rayProxyOnlyService {
}
