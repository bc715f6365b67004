package com.rennolix.efw.util;

/**
 * 16.16 fixed point arithmetic with integers only: conversion, multiply, divide, degrees to
 * radians, and sine and cosine by a short series.
 */
public final class FP {
	public static final int ONE = 1 << 16;
	public static final int PI = 205887;
	private static final int HALF_PI = PI >> 1;
	private static final int TWO_PI = PI << 1;

	public static int intToFP(int i) {
		return i << 16;
	}

	public static int toInt(int f) {
		return f >> 16;
	}

	public static int Mul(int a, int b) {
		return (int) (((long) a * b) >> 16);
	}

	public static int Div(int a, int b) {
		return (int) (((long) a << 16) / b);
	}

	// degrees (FP) to radians (FP)
	public static int toRadians(int deg) {
		return (int) ((long) deg * PI / (180L << 16));
	}

	// sine of an angle in radians (FP): folded into [0, PI/2], then the Taylor series to x^9
	public static int Sin(int a) {
		a %= TWO_PI;
		if (a < 0) {
			a += TWO_PI;
		}
		boolean neg = a > PI;
		if (neg) {
			a -= PI;
		}
		if (a > HALF_PI) {
			a = PI - a;
		}
		int x2 = Mul(a, a);
		int r = ONE - x2 / 72;
		r = ONE - Mul(x2, r) / 42;
		r = ONE - Mul(x2, r) / 20;
		r = ONE - Mul(x2, r) / 6;
		r = Mul(a, r);
		return neg ? -r : r;
	}

	public static int Cos(int a) {
		return Sin(a + HALF_PI);
	}
}
