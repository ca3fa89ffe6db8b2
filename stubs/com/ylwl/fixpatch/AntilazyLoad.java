package com.ylwl.fixpatch;

/**
 * Stand-in for the hot-fix library's marker class. The SDK only names its class literal
 * (to keep its classes out of pre-verification); it has no members.
 */
public class AntilazyLoad {
}
