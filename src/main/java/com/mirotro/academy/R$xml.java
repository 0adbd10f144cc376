/*
 * Holds three XML resource IDs, 0x7f110000 through 0x7f110002, numbered in name order.
 */
package com.mirotro.academy;

public final class R$xml {
    public static final int file_paths = 0x7f110000;
    public static final int network_security_config = 0x7f110001;
    public static final int provider_paths = 0x7f110002;
}
