/*
 * Holds four menu resource IDs, 0x7f0c0000 through 0x7f0c0003, numbered in name order.
 */
package com.mirotro.academy;

public final class R$menu {
    public static final int book_detail = 0x7f0c0000;
    public static final int book_shelf = 0x7f0c0001;
    public static final int chuck_main = 0x7f0c0002;
    public static final int chuck_transaction = 0x7f0c0003;
}
