package unnamed;

/**
 * The state words of a block cipher that its twelve rounds mix in place. contents holds the
 * rounds (kind 24 TaggedWrapper2 transforms over this set); every word starts at zero.
 */
public final class ItemBinderSet {
    public final BlockProcessor[] contents = new BlockProcessor[12];
    public int A, a, A0, a0, A1, a1, B, b, B0, b0;
    public int B1, b1, b2, C, c, c0, C1, c1, c2, D;
    public int d, d0, D1, d1, d2, E, e, e0, E1, e1;
    public int e2, F, f, F0, f0, F1, f1, f2, G, g;
    public int G0, g0, G1, g1, H, h, H0, h0, H1, h1;
    public int I, I0, i0, i1, i2, J, j, J0, j0, J1;
    public int j1, j2, K, k, K0, k0, K1, k1, L, l;
    public int L0, l0, L1, l1, M, m, M0, m0, M1, m1;
    public int N, n, N0, n0, n1, O, o, O0, o0, O1;
    public int o1, P, p, P0, p0, p1, Q, q, Q0, q0;
    public int Q1, q1, R, r, R0, r0, R1, r1, S, s;
    public int S0, s0, S1, s1, T, t, T0, t0, T1, t1;
    public int U, u, U0, u0, U1, V0, v0, V1, v1, W0;
    public int w0, w1, X, x, X0, x0, X1, x1, Y, y;
    public int Y0, y0, Y1, y1, Z, z, Z0, z0, Z1, z1;

    public ItemBinderSet(byte kind) {
        for (int i = 0; i < contents.length; i++) {
            contents[i] = new TaggedWrapper2(this, (byte) 24);
        }
    }
}
