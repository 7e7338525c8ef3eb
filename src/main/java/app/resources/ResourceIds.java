/*
 * Holds two kinds of constants that callers combine: int arrays of numeric ids, and int positions
 * that pick one entry out of such an array with an expression of the form array[position]. Nothing
 * in this class ties a position constant to a particular array, so the pairing lives entirely in
 * the calling code, and a position is only meaningful against the array it was written for. The
 * position constants are compile-time constants whose values are copied into every class that
 * reads them. The arrays are built once, when the class is first initialized, and every reader
 * shares those same array objects. There are no methods, so there is no call order to respect.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, and indices of entries within those arrays.
 */
public abstract class ResourceIds {
    /**
     * Read as a position, 8 addresses the ninth entry, so the array it is paired with needs at
     * least 9 entries. Against the 4-entry resIdArr_A it would throw
     * ArrayIndexOutOfBoundsException, while against the 29-entry resIdArr_a it reads 2130903408.
     */
    static public final int resId_A0 = 8;

    /**
     * Like every int field here, this is a constant variable, so javac copies 8 into each class
     * that reads it. A new value reaches those classes only after they are recompiled. Reading it
     * also does not start initialization of ResourceIds, whereas reading any resIdArr_ field does.
     */
    static public final int resId_A1 = 8;

    /**
     * Position 2 is the third entry. In the 3-entry resIdArr_Y3 it reads 16842961, but in the
     * 2-entry resIdArr_Z3 it is out of range, so the same constant is valid for one array and
     * throws for another.
     */
    static public final int resId_A3 = 2;

    static public final int resId_A4 = 1;

    static public final int resId_A5 = 9;

    static public final int resId_A7 = 4;

    /**
     * Position 0 is in range for every array here that has at least one entry, including the
     * single-entry resIdArr_b and resIdArr_c. It still throws on the zero-length resIdArr_d and
     * resIdArr_z, where no position can be read.
     */
    static public final int resId_A8 = 0;

    static public final int resId_A9 = 1;

    /**
     * The constants ending in a lowercase a hold 11 through 36 (resId_aa to resId_za) and then 37
     * through 48 (resId_Aa to resId_La), one apart in letter order. So the 37 here directly
     * follows resId_za's 36.
     */
    static public final int resId_Aa = 37;

    static public final int resId_B0 = 9;

    static public final int resId_B1 = 9;

    static public final int resId_B2 = 0;

    static public final int resId_B3 = 3;

    static public final int resId_B4 = 2;

    static public final int resId_B7 = 5;

    static public final int resId_B8 = 1;

    static public final int resId_B9 = 2;

    static public final int resId_Ba = 38;

    /**
     * resId_A0 to resId_I0 hold 8 through 16 in order, and resId_A1 to resId_I1 hold the same 8
     * through 16. Equal numbers do not mean equal entries, because each constant reads whatever
     * the array it is paired with holds at that slot.
     */
    static public final int resId_C0 = 10;

    static public final int resId_C1 = 10;

    static public final int resId_C2 = 1;

    static public final int resId_C3 = 4;

    static public final int resId_C4 = 3;

    static public final int resId_C5 = 0;

    static public final int resId_C7 = 6;

    static public final int resId_C8 = 2;

    static public final int resId_C9 = 3;

    static public final int resId_Ca = 39;

    static public final int resId_D0 = 11;

    static public final int resId_D1 = 11;

    static public final int resId_D2 = 2;

    static public final int resId_D3 = 5;

    static public final int resId_D4 = 4;

    static public final int resId_D5 = 1;

    static public final int resId_D7 = 7;

    static public final int resId_D8 = 3;

    static public final int resId_D9 = 4;

    static public final int resId_Da = 40;

    static public final int resId_E0 = 12;

    static public final int resId_E1 = 12;

    static public final int resId_E2 = 3;

    static public final int resId_E3 = 6;

    static public final int resId_E4 = 5;

    static public final int resId_E5 = 2;

    static public final int resId_E7 = 8;

    static public final int resId_E8 = 4;

    static public final int resId_E9 = 5;

    static public final int resId_Ea = 41;

    static public final int resId_F0 = 13;

    static public final int resId_F1 = 13;

    static public final int resId_F2 = 4;

    static public final int resId_F3 = 7;

    static public final int resId_F4 = 6;

    static public final int resId_F5 = 3;

    static public final int resId_F7 = 9;

    static public final int resId_F8 = 5;

    static public final int resId_F9 = 6;

    static public final int resId_Fa = 42;

    /**
     * The constants resId_G through resId_Z hold 0 through 19, one apart in letter order. If an
     * entry were inserted into an array they address, every later entry would shift up by one, and
     * each of these constants would then read its neighbour's id.
     */
    static public final int resId_G = 0;

    static public final int resId_G0 = 14;

    static public final int resId_G1 = 14;

    static public final int resId_G2 = 5;

    static public final int resId_G3 = 8;

    static public final int resId_G5 = 4;

    static public final int resId_G7 = 10;

    static public final int resId_G8 = 6;

    static public final int resId_G9 = 7;

    static public final int resId_Ga = 43;

    static public final int resId_H = 1;

    static public final int resId_H0 = 15;

    static public final int resId_H1 = 15;

    static public final int resId_H2 = 6;

    static public final int resId_H3 = 9;

    /**
     * The constants ending in 4 restart at 0 here and rise one per letter to resId_X4 = 16, then
     * jump to resId_Y4 = 19, so 17 and 18 have no name in this group. resId_A4 to resId_F4 hold 1
     * through 6 separately, so these constants do not form one continuous numbering.
     */
    static public final int resId_H4 = 0;

    static public final int resId_H5 = 5;

    static public final int resId_H7 = 11;

    static public final int resId_H8 = 7;

    static public final int resId_H9 = 8;

    static public final int resId_Ha = 44;

    static public final int resId_I = 2;

    static public final int resId_I0 = 16;

    static public final int resId_I1 = 16;

    static public final int resId_I2 = 7;

    static public final int resId_I3 = 10;

    static public final int resId_I4 = 1;

    static public final int resId_I5 = 6;

    static public final int resId_I7 = 12;

    static public final int resId_I8 = 8;

    static public final int resId_I9 = 9;

    static public final int resId_Ia = 45;

    static public final int resId_J = 3;

    static public final int resId_J1 = 17;

    static public final int resId_J2 = 8;

    static public final int resId_J3 = 11;

    static public final int resId_J4 = 2;

    static public final int resId_J5 = 7;

    /**
     * A value of 0 always names the first slot. Paired with resIdArr_i it reads 16842960, and
     * paired with resIdArr_j it reads 16843161.
     */
    static public final int resId_J6 = 0;

    static public final int resId_J8 = 9;

    static public final int resId_J9 = 10;

    static public final int resId_Ja = 46;

    static public final int resId_K = 4;

    static public final int resId_K0 = 0;

    static public final int resId_K1 = 18;

    static public final int resId_K2 = 9;

    static public final int resId_K3 = 12;

    static public final int resId_K4 = 3;

    static public final int resId_K5 = 11;

    static public final int resId_K6 = 1;

    /**
     * The constants ending in 7 do not rise evenly. resId_K7 is 0, resId_L7 jumps to 3, and
     * resId_R7 = 11 is followed by resId_S7 = 16. The slots that are skipped in between have no
     * named constant in this group.
     */
    static public final int resId_K7 = 0;

    static public final int resId_K9 = 12;

    static public final int resId_Ka = 47;

    static public final int resId_L = 5;

    static public final int resId_L0 = 1;

    static public final int resId_L1 = 19;

    static public final int resId_L2 = 10;

    /**
     * resId_K3 is 12 and this is 15, so slots 13 and 14 have no name in this group. An array read
     * at 15 needs at least 16 entries; the 13-entry resIdArr_n1 would throw.
     */
    static public final int resId_L3 = 15;

    static public final int resId_L4 = 4;

    static public final int resId_L5 = 12;

    static public final int resId_L6 = 2;

    static public final int resId_L7 = 3;

    static public final int resId_L9 = 14;

    static public final int resId_La = 48;

    static public final int resId_M = 6;

    static public final int resId_M0 = 2;

    static public final int resId_M1 = 20;

    static public final int resId_M2 = 11;

    static public final int resId_M3 = 16;

    static public final int resId_M4 = 5;

    static public final int resId_M6 = 3;

    static public final int resId_M7 = 4;

    /**
     * resId_La holds 48 and this holds 50, so 49 is the one value missing from the lowercase-a run
     * between 11 and 62.
     */
    static public final int resId_Ma = 50;

    static public final int resId_N = 7;

    static public final int resId_N1 = 21;

    static public final int resId_N2 = 12;

    static public final int resId_N4 = 6;

    static public final int resId_N5 = 0;

    static public final int resId_N6 = 4;

    static public final int resId_N7 = 7;

    static public final int resId_N9 = 0;

    static public final int resId_Na = 51;

    static public final int resId_O = 8;

    static public final int resId_O0 = 0;

    static public final int resId_O1 = 22;

    static public final int resId_O2 = 13;

    /**
     * Several constants in different groups hold 0, for example resId_V3, resId_Q3 and this one.
     * They can only differ in which array each is paired with.
     */
    static public final int resId_O3 = 0;

    static public final int resId_O4 = 7;

    static public final int resId_O5 = 1;

    static public final int resId_O7 = 8;

    static public final int resId_Oa = 52;

    static public final int resId_P = 9;

    static public final int resId_P0 = 1;

    static public final int resId_P1 = 23;

    static public final int resId_P2 = 14;

    static public final int resId_P4 = 8;

    static public final int resId_P5 = 2;

    static public final int resId_P6 = 0;

    static public final int resId_P7 = 9;

    static public final int resId_P9 = 0;

    static public final int resId_Pa = 53;

    static public final int resId_Q = 10;

    static public final int resId_Q0 = 2;

    static public final int resId_Q1 = 24;

    static public final int resId_Q2 = 15;

    static public final int resId_Q3 = 0;

    static public final int resId_Q4 = 9;

    static public final int resId_Q5 = 3;

    static public final int resId_Q6 = 1;

    static public final int resId_Q7 = 10;

    static public final int resId_Q9 = 1;

    static public final int resId_Qa = 54;

    static public final int resId_R = 11;

    static public final int resId_R0 = 3;

    static public final int resId_R1 = 25;

    static public final int resId_R2 = 16;

    static public final int resId_R3 = 1;

    static public final int resId_R4 = 10;

    static public final int resId_R5 = 4;

    static public final int resId_R6 = 2;

    static public final int resId_R7 = 11;

    static public final int resId_R8 = 0;

    static public final int resId_R9 = 2;

    static public final int resId_Ra = 55;

    static public final int resId_S = 12;

    static public final int resId_S0 = 4;

    static public final int resId_S1 = 26;

    static public final int resId_S2 = 17;

    static public final int resId_S4 = 11;

    static public final int resId_S5 = 6;

    static public final int resId_S6 = 3;

    /**
     * Here the group ending in 7 jumps by five, from resId_R7 = 11 to 16. Against the 17-entry
     * resIdArr_x3 this reads 2130904635, its last entry, while the 12-entry resIdArr_q7 would
     * throw.
     */
    static public final int resId_S7 = 16;

    static public final int resId_S9 = 3;

    static public final int resId_Sa = 56;

    static public final int resId_T = 13;

    static public final int resId_T0 = 5;

    static public final int resId_T1 = 27;

    static public final int resId_T2 = 18;

    static public final int resId_T4 = 12;

    static public final int resId_T5 = 7;

    static public final int resId_T6 = 4;

    static public final int resId_T7 = 17;

    static public final int resId_T8 = 0;

    static public final int resId_T9 = 4;

    static public final int resId_Ta = 57;

    static public final int resId_U = 14;

    static public final int resId_U0 = 6;

    static public final int resId_U1 = 28;

    static public final int resId_U2 = 19;

    static public final int resId_U4 = 13;

    static public final int resId_U5 = 8;

    static public final int resId_U6 = 5;

    /**
     * This jumps from resId_T7 = 17 to 24, and resId_V7 then goes on to 27. A paired array needs
     * at least 25 entries: the 29-entry resIdArr_a would accept 24, but the 22-entry resIdArr_D
     * would throw.
     */
    static public final int resId_U7 = 24;

    static public final int resId_U8 = 1;

    static public final int resId_U9 = 5;

    static public final int resId_Ua = 58;

    static public final int resId_V = 15;

    static public final int resId_V0 = 7;

    static public final int resId_V1 = 29;

    static public final int resId_V2 = 20;

    static public final int resId_V3 = 0;

    static public final int resId_V4 = 14;

    static public final int resId_V5 = 9;

    static public final int resId_V6 = 6;

    static public final int resId_V7 = 27;

    static public final int resId_V8 = 2;

    static public final int resId_V9 = 6;

    static public final int resId_Va = 59;

    static public final int resId_W = 16;

    static public final int resId_W0 = 8;

    static public final int resId_W1 = 30;

    static public final int resId_W2 = 21;

    static public final int resId_W3 = 1;

    static public final int resId_W4 = 15;

    static public final int resId_W5 = 10;

    static public final int resId_W6 = 7;

    static public final int resId_W9 = 7;

    static public final int resId_Wa = 60;

    static public final int resId_X = 17;

    static public final int resId_X0 = 9;

    static public final int resId_X1 = 31;

    static public final int resId_X2 = 22;

    static public final int resId_X3 = 2;

    static public final int resId_X4 = 16;

    static public final int resId_X6 = 8;

    static public final int resId_X7 = 0;

    /**
     * resId_X7 and this constant both hold 0, and resId_Y7 and resId_Y8 both hold 1. Each group
     * starts its own count from the first slot.
     */
    static public final int resId_X8 = 0;

    static public final int resId_X9 = 8;

    static public final int resId_Xa = 61;

    static public final int resId_Y = 18;

    static public final int resId_Y0 = 10;

    static public final int resId_Y1 = 32;

    static public final int resId_Y2 = 23;

    static public final int resId_Y4 = 19;

    static public final int resId_Y6 = 9;

    static public final int resId_Y7 = 1;

    static public final int resId_Y8 = 1;

    static public final int resId_Y9 = 9;

    static public final int resId_Ya = 62;

    static public final int resId_Z = 19;

    static public final int resId_Z0 = 11;

    static public final int resId_Z1 = 33;

    static public final int resId_Z4 = 20;

    static public final int resId_Z5 = 0;

    static public final int resId_Z6 = 10;

    static public final int resId_Z7 = 2;

    static public final int resId_Z8 = 2;

    static public final int resId_Z9 = 10;

    /**
     * After resId_Ya at 62 the lowercase-a run skips 63 and 64 and resumes at 65, so those two
     * slots have no name in this group.
     */
    static public final int resId_Za = 65;

    static public final int resId_a0 = 20;

    static public final int resId_a1 = 12;

    static public final int resId_a2 = 34;

    static public final int resId_a3 = 0;

    static public final int resId_a5 = 21;

    static public final int resId_a6 = 1;

    static public final int resId_a7 = 11;

    static public final int resId_a8 = 3;

    static public final int resId_a9 = 3;

    static public final int resId_aa = 11;

    /**
     * resId_ab through resId_ib continue from resId_Za at 66 through 74, one apart in letter
     * order.
     */
    static public final int resId_ab = 66;

    static public final int resId_b0 = 21;

    static public final int resId_b1 = 13;

    static public final int resId_b2 = 35;

    static public final int resId_b3 = 1;

    static public final int resId_b6 = 2;

    static public final int resId_b7 = 12;

    static public final int resId_b8 = 4;

    static public final int resId_b9 = 4;

    static public final int resId_ba = 12;

    static public final int resId_bb = 67;

    static public final int resId_c0 = 22;

    static public final int resId_c1 = 14;

    static public final int resId_c2 = 36;

    static public final int resId_c5 = 0;

    static public final int resId_c6 = 3;

    static public final int resId_c7 = 13;

    static public final int resId_c8 = 5;

    static public final int resId_c9 = 5;

    static public final int resId_ca = 13;

    static public final int resId_cb = 68;

    static public final int resId_d0 = 23;

    static public final int resId_d1 = 15;

    static public final int resId_d2 = 37;

    static public final int resId_d5 = 1;

    static public final int resId_d7 = 14;

    static public final int resId_d8 = 6;

    static public final int resId_d9 = 6;

    static public final int resId_da = 14;

    static public final int resId_db = 69;

    static public final int resId_e0 = 24;

    static public final int resId_e1 = 16;

    /**
     * resId_d2 holds 37 and this holds 39, so 38 is skipped in this group. resId_f2 and resId_g2
     * then continue at 40 and 41.
     */
    static public final int resId_e2 = 39;

    static public final int resId_e4 = 3;

    static public final int resId_e5 = 2;

    static public final int resId_e6 = 0;

    static public final int resId_e7 = 15;

    static public final int resId_e8 = 7;

    static public final int resId_e9 = 7;

    static public final int resId_ea = 15;

    static public final int resId_eb = 70;

    static public final int resId_f0 = 25;

    static public final int resId_f1 = 17;

    static public final int resId_f2 = 40;

    static public final int resId_f4 = 4;

    static public final int resId_f5 = 3;

    static public final int resId_f6 = 1;

    static public final int resId_f8 = 8;

    static public final int resId_f9 = 8;

    static public final int resId_fa = 16;

    static public final int resId_fb = 71;

    static public final int resId_g0 = 26;

    static public final int resId_g1 = 18;

    static public final int resId_g2 = 41;

    static public final int resId_g4 = 5;

    static public final int resId_g8 = 9;

    static public final int resId_g9 = 9;

    static public final int resId_ga = 17;

    static public final int resId_gb = 72;

    static public final int resId_h1 = 19;

    static public final int resId_h5 = 1;

    static public final int resId_h6 = 0;

    static public final int resId_h9 = 10;

    static public final int resId_ha = 18;

    static public final int resId_hb = 73;

    static public final int resId_i0 = 1;

    static public final int resId_i1 = 20;

    static public final int resId_i2 = 0;

    static public final int resId_i5 = 2;

    static public final int resId_i6 = 1;

    static public final int resId_i8 = 0;

    static public final int resId_i9 = 11;

    static public final int resId_ia = 19;

    /**
     * 74 is the largest value among the position constants, so any array read at it needs at least
     * 75 entries. resIdArr_m4 with 76 entries and resIdArr_O9 with 75 would accept it; in
     * resIdArr_O9 it reads 2130904433, the last entry. The 29-entry resIdArr_a would throw.
     */
    static public final int resId_ib = 74;

    static public final int resId_j0 = 2;

    static public final int resId_j1 = 21;

    static public final int resId_j2 = 1;

    static public final int resId_j5 = 3;

    static public final int resId_j8 = 1;

    static public final int resId_j9 = 12;

    static public final int resId_ja = 20;

    static public final int resId_k0 = 3;

    /**
     * resId_j1 holds 21 and this holds 23, so 22 has no name among the lowercase constants ending
     * in 1.
     */
    static public final int resId_k1 = 23;

    static public final int resId_k2 = 2;

    static public final int resId_k5 = 4;

    static public final int resId_k8 = 2;

    static public final int resId_k9 = 13;

    static public final int resId_ka = 21;

    /**
     * resId_kb, resId_lb and resId_mb hold 0, 1 and 2. Against a 3-entry array such as resIdArr_v
     * they cover every slot; against a 2-entry array such as resIdArr_f, the value 2 throws.
     */
    static public final int resId_kb = 0;

    static public final int resId_l = 0;

    static public final int resId_l0 = 4;

    static public final int resId_l2 = 3;

    static public final int resId_l5 = 5;

    static public final int resId_l6 = 0;

    static public final int resId_l8 = 3;

    static public final int resId_l9 = 14;

    static public final int resId_la = 22;

    static public final int resId_lb = 1;

    static public final int resId_m = 1;

    static public final int resId_m0 = 5;

    static public final int resId_m2 = 4;

    static public final int resId_m5 = 7;

    static public final int resId_m6 = 1;

    static public final int resId_m8 = 4;

    static public final int resId_m9 = 15;

    static public final int resId_ma = 23;

    static public final int resId_mb = 2;

    static public final int resId_n = 2;

    static public final int resId_n0 = 6;

    static public final int resId_n2 = 5;

    static public final int resId_n5 = 8;

    static public final int resId_n6 = 2;

    static public final int resId_n7 = 0;

    static public final int resId_n8 = 5;

    static public final int resId_n9 = 16;

    static public final int resId_na = 24;

    static public final int resId_o = 3;

    static public final int resId_o0 = 7;

    static public final int resId_o1 = 3;

    static public final int resId_o2 = 6;

    static public final int resId_o3 = 0;

    static public final int resId_o5 = 9;

    static public final int resId_o8 = 6;

    static public final int resId_o9 = 17;

    static public final int resId_oa = 25;

    static public final int resId_p = 4;

    static public final int resId_p0 = 8;

    static public final int resId_p3 = 2;

    static public final int resId_p5 = 10;

    static public final int resId_p6 = 0;

    static public final int resId_p8 = 9;

    static public final int resId_p9 = 18;

    static public final int resId_pa = 26;

    static public final int resId_q = 5;

    static public final int resId_q0 = 9;

    static public final int resId_q1 = 0;

    static public final int resId_q2 = 0;

    static public final int resId_q3 = 3;

    static public final int resId_q6 = 1;

    static public final int resId_q8 = 10;

    static public final int resId_q9 = 19;

    static public final int resId_qa = 27;

    static public final int resId_r = 6;

    static public final int resId_r2 = 1;

    static public final int resId_r3 = 4;

    static public final int resId_r5 = 0;

    static public final int resId_r6 = 2;

    static public final int resId_r7 = 0;

    static public final int resId_r9 = 20;

    static public final int resId_ra = 28;

    static public final int resId_s = 7;

    static public final int resId_s0 = 0;

    static public final int resId_s2 = 2;

    static public final int resId_s3 = 5;

    static public final int resId_s4 = 0;

    static public final int resId_s5 = 1;

    static public final int resId_s8 = 2;

    static public final int resId_s9 = 21;

    static public final int resId_sa = 29;

    static public final int resId_t = 8;

    static public final int resId_t0 = 1;

    static public final int resId_t1 = 0;

    static public final int resId_t3 = 6;

    static public final int resId_t4 = 1;

    static public final int resId_t5 = 2;

    static public final int resId_t8 = 3;

    static public final int resId_t9 = 22;

    static public final int resId_ta = 30;

    static public final int resId_u0 = 2;

    static public final int resId_u1 = 1;

    static public final int resId_u2 = 0;

    static public final int resId_u4 = 2;

    static public final int resId_u5 = 3;

    static public final int resId_u6 = 0;

    static public final int resId_u7 = 0;

    static public final int resId_u8 = 4;

    static public final int resId_u9 = 23;

    static public final int resId_ua = 31;

    static public final int resId_v0 = 3;

    static public final int resId_v1 = 3;

    static public final int resId_v2 = 1;

    static public final int resId_v3 = 0;

    static public final int resId_v4 = 3;

    static public final int resId_v5 = 4;

    static public final int resId_v6 = 1;

    static public final int resId_v8 = 5;

    static public final int resId_v9 = 24;

    static public final int resId_va = 32;

    static public final int resId_w = 0;

    static public final int resId_w0 = 4;

    static public final int resId_w1 = 4;

    static public final int resId_w3 = 1;

    static public final int resId_w4 = 4;

    static public final int resId_w5 = 5;

    static public final int resId_w6 = 2;

    static public final int resId_w7 = 0;

    static public final int resId_w8 = 6;

    static public final int resId_w9 = 25;

    static public final int resId_wa = 33;

    static public final int resId_x = 1;

    static public final int resId_x0 = 5;

    static public final int resId_x1 = 5;

    static public final int resId_x2 = 0;

    static public final int resId_x5 = 6;

    static public final int resId_x6 = 3;

    static public final int resId_x7 = 1;

    static public final int resId_x9 = 26;

    static public final int resId_xa = 34;

    static public final int resId_y = 2;

    static public final int resId_y0 = 6;

    static public final int resId_y1 = 6;

    static public final int resId_y2 = 1;

    static public final int resId_y3 = 0;

    static public final int resId_y5 = 7;

    static public final int resId_y6 = 4;

    static public final int resId_y7 = 2;

    static public final int resId_ya = 35;

    static public final int resId_z0 = 7;

    static public final int resId_z1 = 7;

    static public final int resId_z2 = 2;

    static public final int resId_z3 = 1;

    static public final int resId_z4 = 0;

    static public final int resId_z5 = 8;

    static public final int resId_z7 = 3;

    /**
     * The last position constant, with value 0. It is valid for any array that has at least one
     * entry.
     */
    static public final int resId_z9 = 0;

    /**
     * 36 is the end of the lowercase-a part of the run; resId_Aa picks up at 37.
     */
    static public final int resId_za = 36;

    /**
     * Holds 29 entries, so positions 0 to 28 are valid, for example 28 reads 2130904586. The
     * entries ascend, which matters if an id is ever located with java.util.Arrays.binarySearch,
     * because that call gives an undefined result on unsorted data. The field is final, but the
     * array contents are not, so a write to an element is seen by every reader.
     */
    static public final int[] resIdArr_a = { 2130903120, 2130903127, 2130903128, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903501, 2130903527, 2130903528, 2130903572, 2130903707, 2130903716, 2130903724, 2130903725, 2130903731, 2130903750, 2130903779, 2130903915, 2130904091, 2130904219, 2130904228, 2130904229, 2130904425, 2130904430, 2130904571, 2130904586 };

    /**
     * Single entry, so only position 0 is in range. The same id, 16842931, also sits at position 0
     * of resIdArr_j3, resIdArr_o4 and resIdArr_g7.
     */
    static public final int[] resIdArr_b = { 16842931 };

    /**
     * Single entry, so only position 0 is in range. The id 16843071 also appears inside longer
     * arrays such as resIdArr_n1 and resIdArr_e3, but at other positions.
     */
    static public final int[] resIdArr_c = { 16843071 };

    /**
     * Zero length: a loop over it runs no times, and every position, even 0, throws. resIdArr_z is
     * a separate empty array, so comparing the two with == gives false, while Arrays.equals gives
     * true.
     */
    static public final int[] resIdArr_d = new int[0];

    /**
     * Holds 6 entries. The first two equal the first two of resIdArr_a, but position 2 differs
     * (2130903305 here, 2130903128 there), so a position is shared between the two arrays only for
     * 0 and 1.
     */
    static public final int[] resIdArr_e = { 2130903120, 2130903127, 2130903305, 2130903707, 2130904430, 2130904586 };

    /**
     * Holds two entries, so positions 0 and 1 are valid, and any constant holding 2 or more
     * throws.
     */
    static public final int[] resIdArr_f = { 2130903607, 2130903757 };

    /**
     * Holds 8 entries: one id below 2130903000 followed by seven above it, in ascending order, so
     * positions 0 to 7 are valid.
     */
    static public final int[] resIdArr_g = { 16842994, 2130903196, 2130903203, 2130903903, 2130903904, 2130904086, 2130904357, 2130904365 };

    /**
     * Holds 6 entries whose values match resIdArr_M8 element by element, though the two are
     * distinct objects. A position therefore reads the same id from either, but a write to one
     * does not change the other.
     */
    static public final int[] resIdArr_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    /**
     * Holds two entries. 16843161 sits at position 1 here, but at position 0 of resIdArr_j and as
     * the only entry of resIdArr_N8, so the same id needs a different position in each array.
     */
    static public final int[] resIdArr_i = { 16842960, 16843161 };

    static public final int[] resIdArr_j = { 16843161, 16843849, 16843850, 16843851 };

    /**
     * Holds 9 entries: three ids below 2130903000 and then six above, in ascending order, so
     * positions 0 to 8 are valid.
     */
    static public final int[] resIdArr_k = { 16842964, 16843919, 16844096, 2130903572, 2130903608, 2130903890, 2130903891, 2130903892, 2130904413 };

    static public final int[] resIdArr_u = { 2130904404, 2130904405, 2130904409, 2130904410 };

    static public final int[] resIdArr_v = { 2130903885, 2130903886, 2130903887 };

    /**
     * A second zero-length array, distinct from resIdArr_d. A length check is the only read that
     * does not throw.
     */
    static public final int[] resIdArr_z = new int[0];

    /**
     * Holds 4 entries. Position 0 holds 16843033 and positions 1 to 3 hold larger ids; resIdArr_B
     * has the same layout with different values.
     */
    static public final int[] resIdArr_A = { 16843033, 2130904389, 2130904568, 2130904569 };

    static public final int[] resIdArr_B = { 16843074, 2130904562, 2130904563, 2130904564 };

    /**
     * Holds 7 entries, all below 2130903000, ascending from 16842804 to 16843667.
     */
    static public final int[] resIdArr_C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

    /**
     * Holds 22 entries, so positions 0 to 21 are valid; a constant holding 22 or more, such as
     * resId_U7 = 24, would throw here.
     */
    static public final int[] resIdArr_D = { 16842804, 2130903113, 2130903114, 2130903115, 2130903116, 2130903117, 2130903551, 2130903553, 2130903554, 2130903555, 2130903557, 2130903558, 2130903559, 2130903560, 2130903576, 2130903642, 2130903679, 2130903689, 2130903809, 2130903895, 2130904477, 2130904532 };

    /**
     * Holds 127 entries, so positions 0 to 126 are valid. This is long enough for every position
     * constant in the class, whose largest value is 74.
     */
    static public final int[] resIdArr_E = { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903082, 2130903085, 2130903086, 2130903087, 2130903088, 2130903111, 2130903169, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903205, 2130903206, 2130903250, 2130903262, 2130903318, 2130903319, 2130903320, 2130903322, 2130903323, 2130903324, 2130903325, 2130903350, 2130903352, 2130903374, 2130903419, 2130903524, 2130903525, 2130903526, 2130903530, 2130903535, 2130903565, 2130903566, 2130903569, 2130903570, 2130903571, 2130903724, 2130903744, 2130903899, 2130903900, 2130903901, 2130903902, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130904121, 2130904122, 2130904123, 2130904218, 2130904220, 2130904237, 2130904241, 2130904242, 2130904243, 2130904307, 2130904310, 2130904311, 2130904312, 2130904376, 2130904377, 2130904439, 2130904500, 2130904502, 2130904503, 2130904504, 2130904506, 2130904507, 2130904508, 2130904509, 2130904520, 2130904521, 2130904589, 2130904590, 2130904593, 2130904594, 2130904645, 2130904660, 2130904661, 2130904662, 2130904663, 2130904664, 2130904665, 2130904666, 2130904667, 2130904668, 2130904669 };

    /**
     * Holds 27 entries, all at or above 2130903109 and ascending, so positions 0 to 26 are valid.
     */
    static public final int[] resIdArr_F = { 2130903109, 2130903121, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903727, 2130903728, 2130903808, 2130904005, 2130904009, 2130904098, 2130904100, 2130904643, 2130904644 };

    /**
     * Holds 10 entries, so positions 0 to 9 are valid, and a constant holding 10 throws.
     */
    static public final int[] resIdArr_h0 = { 16843065, 2130903712, 2130903751, 2130903756, 2130904020, 2130904348, 2130904351, 2130904602, 2130904605, 2130904612 };

    static public final int[] resIdArr_r0 = { 2130903084, 2130903129, 2130903572, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903717, 2130904014, 2130904090, 2130904112, 2130904114, 2130904115, 2130904253 };

    static public final int[] resIdArr_J0 = { 16843072, 2130903394, 2130903772, 2130904335, 2130904343 };

    /**
     * Holds 24 entries. Its first five match resIdArr_r8 position by position, but position 5
     * differs: 2130903155 here, 2130903421 there.
     */
    static public final int[] resIdArr_N0 = { 16843039, 16843040, 16843840, 2130903129, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903160, 2130903161, 2130903162, 2130903163, 2130903698, 2130903945, 2130903946, 2130903947, 2130904112, 2130904114, 2130904115, 2130904120, 2130904335, 2130904343, 2130904347 };

    static public final int[] resIdArr_l1 = { 2130903089 };

    static public final int[] resIdArr_m1 = { 2130904236, 2130904346 };

    /**
     * Holds 13 entries, so positions 0 to 12 are valid. Position 0 holds 16843071, the lone entry
     * of resIdArr_c.
     */
    static public final int[] resIdArr_n1 = { 16843071, 16843072, 2130903222, 2130903223, 2130903224, 2130903226, 2130903227, 2130903228, 2130903410, 2130903411, 2130903413, 2130903414, 2130903416 };

    /**
     * Holds eleven consecutive values, 2130903230 through 2130903240, so position p reads
     * 2130903230 + p for p from 0 to 10.
     */
    static public final int[] resIdArr_p1 = { 2130903230, 2130903231, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240 };

    static public final int[] resIdArr_r1 = { 16843016, 2130903246, 2130903247, 2130903248 };

    /**
     * Holds 42 entries, so positions 0 to 41 are valid: seven ids below 2130903000 and then
     * thirty-five above.
     */
    static public final int[] resIdArr_s1 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903254, 2130903255, 2130903259, 2130903260, 2130903263, 2130903264, 2130903265, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903278, 2130903279, 2130903280, 2130903282, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903593, 2130903714, 2130903732, 2130903736, 2130904256, 2130904335, 2130904343, 2130904354, 2130904522, 2130904537 };

    static public final int[] resIdArr_h2 = { 2130903253, 2130903274, 2130903275, 2130903276, 2130904314, 2130904366, 2130904367 };

    static public final int[] resIdArr_p2 = { 2130903752, 2130903754, 2130903755 };

    static public final int[] resIdArr_t2 = { 2130903294, 2130903297 };

    static public final int[] resIdArr_w2 = { 2130903295, 2130903983, 2130904315 };

    static public final int[] resIdArr_A2 = { 2130903309, 2130903310, 2130903311, 2130903417, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903625, 2130903691, 2130904008, 2130904301, 2130904303, 2130904414, 2130904571, 2130904573, 2130904574, 2130904581, 2130904585, 2130904588 };

    static public final int[] resIdArr_Z2 = { 2130903823, 2130903824 };

    static public final int[] resIdArr_c3 = { 16843173, 16843551, 16844359, 2130903090, 2130903804 };

    static public final int[] resIdArr_d3 = { 16843015, 2130903193, 2130903209, 2130903210 };

    /**
     * Matches resIdArr_h3 for positions 0 to 12, then diverges, because resIdArr_h3 holds two
     * extra ids at positions 13 and 14. For example, this array's position 13 reads 16843551,
     * which resIdArr_h3 holds at position 15.
     */
    static public final int[] resIdArr_e3 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903095, 2130903098, 2130903149, 2130903150, 2130903151, 2130903245, 2130903399, 2130903400, 2130903550, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903701, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130904071, 2130904072, 2130904129, 2130904205, 2130904211, 2130904231, 2130904232, 2130904233, 2130904615, 2130904617, 2130904619, 2130904651 };

    /**
     * Differs from resIdArr_e3 as early as position 1 (16842965 here, 16842960 there), so
     * positions from resIdArr_e3 cannot be reused here beyond 0.
     */
    static public final int[] resIdArr_f3 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903149, 2130903150, 2130903151, 2130903245, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903396, 2130903399, 2130903400, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903701, 2130903817, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903884, 2130903888 };

    static public final int[] resIdArr_g3 = { 2130903402, 2130904210 };

    /**
     * Its 16843189 and 16843190 at positions 13 and 14 push later ids two slots further than in
     * resIdArr_e3.
     */
    static public final int[] resIdArr_h3 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903095, 2130903098, 2130903149, 2130903150, 2130903151, 2130903245, 2130903395, 2130903399, 2130903400, 2130903521, 2130903550, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903701, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130904071, 2130904072, 2130904129, 2130904205, 2130904211, 2130904233, 2130904617, 2130904619 };

    static public final int[] resIdArr_i3 = { 2130903803, 2130904412 };

    /**
     * Holds 7 entries, and position 0 repeats resIdArr_b's only id, 16842931.
     */
    static public final int[] resIdArr_j3 = { 16842931, 2130903820, 2130903821, 2130903822, 2130903871, 2130903881, 2130903882 };

    static public final int[] resIdArr_k3 = { 2130903108, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130904016 };

    static public final int[] resIdArr_l3 = { 2130903105, 2130903106, 2130903148, 2130903317, 2130903556, 2130903697, 2130904375, 2130904543 };

    static public final int[] resIdArr_m3 = { 2130903572 };

    static public final int[] resIdArr_n3 = { 2130903308, 2130903572, 2130903618, 2130903619, 2130903714, 2130904354, 2130904358 };

    static public final int[] resIdArr_u3 = { 2130903152, 2130903153 };

    /**
     * Holds 17 entries, so positions 0 to 16 are valid; position 16 reads 2130904635.
     */
    static public final int[] resIdArr_x3 = { 16842766, 2130903129, 2130903130, 2130903168, 2130903572, 2130903593, 2130903633, 2130903634, 2130903714, 2130903729, 2130904007, 2130904226, 2130904256, 2130904335, 2130904343, 2130904354, 2130904635 };

    /**
     * Its only entry is the first entry of resIdArr_u3, so position 0 reads the same id from both,
     * while position 1 exists only in resIdArr_u3.
     */
    static public final int[] resIdArr_N3 = { 2130903152 };

    static public final int[] resIdArr_P3 = { 2130903791, 2130903896 };

    /**
     * Holds eight consecutive values, 2130903680 through 2130903687, so position p reads
     * 2130903680 + p for p from 0 to 7.
     */
    static public final int[] resIdArr_S3 = { 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687 };

    static public final int[] resIdArr_T3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903678, 2130903688, 2130903689, 2130903690, 2130904624 };

    static public final int[] resIdArr_U3 = { 16843017, 16843264, 2130903693 };

    /**
     * Holds 3 entries. resIdArr_Z3 below lacks its middle one, so position 1 reads 16842960 here
     * but 16842961 there.
     */
    static public final int[] resIdArr_Y3 = { 16842755, 16842960, 16842961 };

    /**
     * Holds two entries, so position 2, which is valid in resIdArr_Y3, throws here.
     */
    static public final int[] resIdArr_Z3 = { 16842755, 16842961 };

    static public final int[] resIdArr_a4 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    static public final int[] resIdArr_b4 = { 16843173, 16844052 };

    static public final int[] resIdArr_c4 = { 2130903092, 2130903164, 2130903187, 2130903418, 2130903489, 2130903745, 2130903746, 2130903747, 2130903748, 2130904109, 2130904258, 2130904259, 2130904294, 2130904653 };

    static public final int[] resIdArr_d4 = { 2130903945, 2130903946, 2130903947, 2130904112, 2130904114, 2130904115, 2130904117, 2130904120 };

    /**
     * Holds 19 entries, ascending, with ten ids below 2130903000 ahead of nine larger ones.
     */
    static public final int[] resIdArr_h4 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903494, 2130903696, 2130904071, 2130904073, 2130904615, 2130904617, 2130904619 };

    /**
     * Shares positions 0 to 15 with resIdArr_k4, and both hold 21 entries. From position 16 on,
     * each id here is one higher than in resIdArr_k4: 2130904655 against 2130904654 at position
     * 16.
     */
    static public final int[] resIdArr_i4 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903494, 2130903696, 2130904071, 2130904073, 2130904617, 2130904619, 2130904655, 2130904656, 2130904657, 2130904658, 2130904659 };

    static public final int[] resIdArr_j4 = { 2130903494, 2130903550, 2130903696, 2130903801, 2130904073, 2130904129, 2130904181, 2130904182, 2130904183, 2130904184, 2130904368, 2130904617 };

    /**
     * Ends at 2130904658 at position 20, where resIdArr_i4 ends at 2130904659.
     */
    static public final int[] resIdArr_k4 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903494, 2130903696, 2130904071, 2130904073, 2130904617, 2130904619, 2130904654, 2130904655, 2130904656, 2130904657, 2130904658 };

    static public final int[] resIdArr_l4 = { 2130903696, 2130904073, 2130904074, 2130904075, 2130904101, 2130904103, 2130904104, 2130904621, 2130904622, 2130904623, 2130904647, 2130904648, 2130904649 };

    /**
     * Holds 76 entries, so positions 0 to 75 are valid, which covers every position constant in
     * the class.
     */
    static public final int[] resIdArr_m4 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903149, 2130903150, 2130903151, 2130903245, 2130903399, 2130903400, 2130903701, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130904006, 2130904011, 2130904019, 2130904023 };

    static public final int[] resIdArr_n4 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903528, 2130903533, 2130904012, 2130904352 };

    static public final int[] resIdArr_o4 = { 16842931, 16842996, 16842997, 16843137 };

    static public final int[] resIdArr_p4 = { 2130903749, 2130903753, 2130904611 };

    static public final int[] resIdArr_q4 = { 16843436, 16843437 };

    static public final int[] resIdArr_r4 = { 2130903122, 2130903123, 2130903124, 2130903125, 2130903129 };

    static public final int[] resIdArr_x4 = { 2130903955, 2130903956, 2130903957, 2130903958, 2130903959, 2130903960 };

    static public final int[] resIdArr_y4 = { 16843296, 16843916, 2130903564, 2130904361, 2130904362, 2130904363, 2130904364 };

    static public final int[] resIdArr_G4 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903129, 2130903130, 2130903427, 2130903572, 2130903731, 2130903733, 2130903734, 2130903735, 2130903737, 2130903738, 2130904256, 2130904335, 2130904343, 2130904416, 2130904417, 2130904587 };

    static public final int[] resIdArr_b5 = { 16842766, 2130903252, 2130904314, 2130904367 };

    static public final int[] resIdArr_g5 = { 16843277, 2130903129, 2130903509, 2130903510, 2130903511, 2130903512, 2130904096, 2130904240, 2130904675, 2130904676, 2130904677 };

    static public final int[] resIdArr_q5 = { 16843191, 16843192, 16843193, 16843194, 2130903769, 2130903784, 2130903785, 2130903792, 2130903793, 2130903798 };

    static public final int[] resIdArr_B5 = { 16843237, 2130903225, 2130903254, 2130903256, 2130903257, 2130903258, 2130903259, 2130904256, 2130904335, 2130904343, 2130904406, 2130904416, 2130904417 };

    static public final int[] resIdArr_M5 = { 16843015, 2130903193, 2130903195, 2130903197, 2130903198, 2130903209, 2130903243, 2130903261, 2130903596, 2130903603, 2130904637 };

    static public final int[] resIdArr_X5 = { 2130904407, 2130904408 };

    static public final int[] resIdArr_Y5 = { 2130903529, 2130903531, 2130903532, 2130903534, 2130903810 };

    static public final int[] resIdArr_d6 = { 2130903209, 2130904637 };

    static public final int[] resIdArr_g6 = { 2130904335, 2130904343 };

    static public final int[] resIdArr_j6 = { 2130904547, 2130904548, 2130904549, 2130904550, 2130904606, 2130904607, 2130904608 };

    /**
     * Differs from resIdArr_o6 only at position 0 (16843958 here, 16842804 there), so positions 1
     * and 2 read the same ids in both.
     */
    static public final int[] resIdArr_k6 = { 16843958, 16844159, 2130903895 };

    static public final int[] resIdArr_o6 = { 16842804, 16844159, 2130903895 };

    static public final int[] resIdArr_s6 = { 2130903129, 2130903296, 2130903802 };

    static public final int[] resIdArr_t6 = { 2130903916, 2130903918, 2130904090, 2130904426, 2130904572 };

    static public final int[] resIdArr_z6 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

    static public final int[] resIdArr_A6 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903079, 2130903091, 2130903403, 2130903737, 2130903738, 2130904099, 2130904349, 2130904596 };

    static public final int[] resIdArr_B6 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904225, 2130904418 };

    /**
     * Holds six consecutive values, 2130904024 through 2130904029, read as 2130904024 + p.
     */
    static public final int[] resIdArr_C6 = { 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029 };

    static public final int[] resIdArr_D6 = { 2130903095, 2130903098, 2130903550, 2130904070, 2130904072, 2130904129, 2130904231, 2130904232, 2130904233, 2130904617 };

    static public final int[] resIdArr_E6 = { 2130904102, 2130904105 };

    static public final int[] resIdArr_F6 = { 2130903102, 2130903490, 2130903817, 2130904031, 2130904071, 2130904355 };

    static public final int[] resIdArr_G6 = { 2130903513, 2130903818 };

    static public final int[] resIdArr_H6 = { 2130904473, 2130904474, 2130904475 };

    static public final int[] resIdArr_I6 = { 16843093, 16843097, 16843173, 2130903944, 2130904335 };

    static public final int[] resIdArr_O6 = { 2130903080, 2130903129, 2130903572, 2130903766, 2130903767, 2130903774, 2130903775, 2130903780, 2130903781, 2130903783, 2130903795, 2130903796, 2130903797, 2130903798, 2130903807, 2130904013 };

    static public final int[] resIdArr_f7 = { 2130903704, 2130903778, 2130904015, 2130904112, 2130904117, 2130904120, 2130904335, 2130904343 };

    static public final int[] resIdArr_g7 = { 16842931, 16842964, 16842973, 16843039, 2130903171, 2130903531, 2130903532, 2130903562, 2130903572, 2130903704, 2130903767, 2130903771, 2130903773, 2130903774, 2130903775, 2130903777, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903794, 2130903796, 2130903798, 2130903799, 2130904013, 2130904335, 2130904343, 2130904419, 2130904420, 2130904421, 2130904423, 2130904597 };

    static public final int[] resIdArr_h7 = { 2130903293, 2130904471 };

    static public final int[] resIdArr_i7 = { 2130903110, 2130903546, 2130903548, 2130903549, 2130903893, 2130904002, 2130904010, 2130904076, 2130904094, 2130904107, 2130904257, 2130904384, 2130904385, 2130904386, 2130904387, 2130904388, 2130904598, 2130904599, 2130904600 };

    static public final int[] resIdArr_j7 = { 16843126, 16843465, 2130904108 };

    static public final int[] resIdArr_k7 = { 2130904403 };

    static public final int[] resIdArr_l7 = { 16842972, 16843551, 2130903859, 2130904071, 2130904651 };

    static public final int[] resIdArr_m7 = { 2130903983 };

    static public final int[] resIdArr_o7 = { 2130904021, 2130904642 };

    static public final int[] resIdArr_p7 = { 2130904111, 2130904119 };

    static public final int[] resIdArr_q7 = { 16842948, 16842987, 16842993, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903819, 2130904255, 2130904374, 2130904390 };

    static public final int[] resIdArr_s7 = { 2130903758 };

    static public final int[] resIdArr_t7 = { 2130903159 };

    static public final int[] resIdArr_v7 = { 16842804, 16843087, 16843088, 2130903129, 2130903514, 2130903517, 2130903572, 2130903692, 2130903715, 2130904090, 2130904416, 2130904417, 2130904570 };

    /**
     * Holds 29 entries, so positions 0 to 28 are valid, the same range as resIdArr_a, though the
     * ids differ.
     */
    static public final int[] resIdArr_J7 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903096, 2130903097, 2130903112, 2130903119, 2130903129, 2130903298, 2130903393, 2130903516, 2130903699, 2130903704, 2130903715, 2130903739, 2130903816, 2130904234, 2130904235, 2130904304, 2130904305, 2130904306, 2130904424, 2130904434, 2130904636, 2130904652 };

    static public final int[] resIdArr_W7 = { 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432 };

    static public final int[] resIdArr_h8 = { 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130904335, 2130904343, 2130904416, 2130904417 };

    static public final int[] resIdArr_r8 = { 16843039, 16843040, 16843840, 2130903129, 2130903154, 2130903421, 2130904335, 2130904343 };

    static public final int[] resIdArr_x8 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903702, 2130903703, 2130903805, 2130903806, 2130904022, 2130904544, 2130904545, 2130904546, 2130904551, 2130904552, 2130904553, 2130904557, 2130904558, 2130904559, 2130904560, 2130904561, 2130904565, 2130904566, 2130904567, 2130904602, 2130904603, 2130904604, 2130904609, 2130904610, 2130904611 };

    static public final int[] resIdArr_y8 = { 2130904371, 2130904372, 2130904373 };

    static public final int[] resIdArr_z8 = { 16843039, 2130903078, 2130903099, 2130903126, 2130903129, 2130903130, 2130903572, 2130904003, 2130904335, 2130904343 };

    static public final int[] resIdArr_K8 = { 16842930, 16843126, 16843131, 16843362, 2130904219 };

    static public final int[] resIdArr_L8 = { 16842960, 2130903401 };

    /**
     * Same values as resIdArr_h, but a distinct array object, so the two are equal under
     * Arrays.equals and not under ==.
     */
    static public final int[] resIdArr_M8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    /**
     * Single entry. Its id is also position 1 of resIdArr_i and position 0 of resIdArr_j.
     */
    static public final int[] resIdArr_N8 = { 16843161 };

    static public final int[] resIdArr_O8 = { 2130903518 };

    static public final int[] resIdArr_P8 = { 16843044, 16843045, 16843074, 2130904356, 2130904383, 2130904437, 2130904438, 2130904441, 2130904554, 2130904555, 2130904556, 2130904601, 2130904613, 2130904614 };

    /**
     * Single entry, equal to position 1 of resIdArr_d6, so the same id needs position 0 here but 1
     * there.
     */
    static public final int[] resIdArr_Q8 = { 2130904637 };

    static public final int[] resIdArr_S8 = { 16842754, 16842994, 16843087 };

    /**
     * Holds 27 entries in consecutive runs, with 2130904464 and 2130904467 absent. Position 22
     * therefore reads 2130904465, not 2130904464.
     */
    static public final int[] resIdArr_W8 = { 2130904442, 2130904443, 2130904444, 2130904445, 2130904446, 2130904447, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452, 2130904453, 2130904454, 2130904455, 2130904456, 2130904457, 2130904458, 2130904459, 2130904460, 2130904461, 2130904462, 2130904463, 2130904465, 2130904466, 2130904468, 2130904469, 2130904470 };

    static public final int[] resIdArr_y9 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903679, 2130903689, 2130904477, 2130904532 };

    static public final int[] resIdArr_M9 = { 2130904527 };

    /**
     * Holds 75 entries, so positions 0 to 74 are valid, and 74 is exactly the largest position
     * constant in the class.
     */
    static public final int[] resIdArr_O9 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903491, 2130903492, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903604, 2130903605, 2130903609, 2130903708, 2130903709, 2130903710, 2130903711, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128, 2130904207, 2130904208, 2130904209, 2130904222, 2130904223, 2130904224, 2130904335, 2130904343, 2130904393, 2130904394, 2130904395, 2130904396, 2130904397, 2130904398, 2130904399, 2130904431, 2130904432, 2130904433 };

    static public final int[] resIdArr_jb = { 16842804, 2130903591, 2130903592 };

    static public final int[] resIdArr_nb = { 16842927, 16843072, 2130903194, 2130903306, 2130903307, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903915, 2130903917, 2130904004, 2130904013, 2130904088, 2130904089, 2130904219, 2130904425, 2130904428, 2130904429, 2130904571, 2130904575, 2130904576, 2130904577, 2130904578, 2130904579, 2130904580, 2130904583, 2130904584 };

    static public final int[] resIdArr_ob = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903129, 2130904353 };

    static public final int[] resIdArr_pb = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904615 };

    static public final int[] resIdArr_qb = { 16842960, 2130903118, 2130903397, 2130903398, 2130903567, 2130903818, 2130904068, 2130904129, 2130904391, 2130904616, 2130904618 };

    static public final int[] resIdArr_rb = { 2130903401, 2130904249, 2130904250, 2130904251, 2130904252 };

    static public final int[] resIdArr_sb = { 16842752, 16842970, 2130904113, 2130904116, 2130904542 };

    static public final int[] resIdArr_tb = { 16842964, 2130903129, 2130903130 };

    /**
     * Single entry, 16842948, which is also position 0 of resIdArr_e3, resIdArr_f3, resIdArr_h3,
     * resIdArr_m4 and resIdArr_q7.
     */
    static public final int[] resIdArr_ub = { 16842948 };

    /**
     * Holds three ascending entries, so positions 0 to 2 are valid. Position 0, 16842960, also
     * sits at position 0 of resIdArr_L8 and resIdArr_qb.
     */
    static public final int[] resIdArr_vb = { 16842960, 16842994, 16842995 };

}
