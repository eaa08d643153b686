package unnamed;

/**
 * The working words of a block mixer: processBlock reads and rewrites them in place, so one state
 * carries over from block to block.
 */
public final class CipherState {
    public int A, a, A0, a0, A1, a1, A2, a2, B, b, B0, b0;
    public int B1, b1, B2, b2, C, c, C0, c0, C1, c1, C2, c2;
    public int D, d, D0, d0, D1, d1, D2, d2, E, e, E0, e0;
    public int E1, e1, E2, e2, F, f, F0, f0, F1, f1, F2, f2;
    public int G, g, g0, G1, g1, G2, g2, H, h, H0, h0, H1;
    public int h1, H2, h2, I, i, I0, i0, I1, i1, I2, i2, J;
    public int j, J0, j0, J1, j1, j2, K, k, K0, k0, K1, k1;
    public int k2, L, l, L0, l0, L1, l1, l2, M, m, M0, m0;
    public int M1, m1, m2, N, n, N0, n0, N1, n1, n2, O, o;
    public int O0, o0, O1, o1, o2, P, p, P0, p0, P1, p1, p2;
    public int Q, q, Q0, q0, Q1, q1, q2, r, R0, r0, R1, r1;
    public int r2, S, s, S0, s0, S1, s1, s2, T, t, T0, t0;
    public int t1, t2, u, U0, u0, U1, u1, u2, V, v, V0, v0;
    public int V1, v1, v2, W, w, W0, w0, W1, w1, w2, X, x;
    public int X0, x0, X1, x1, x2, Y, y, Y0, y0, Y1, y1, y2;
    public int Z, Z0, z0, Z1, z1, z2;
}
