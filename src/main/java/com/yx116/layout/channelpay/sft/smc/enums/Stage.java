/*
 * Lists the two stages a caller can pick between.
 */
package com.yx116.layout.channelpay.sft.smc.enums;

/**
 *  TEST开发环境，PROD生产环境
 */
public enum Stage {
    TEST, PROD
}
