/*
 * Holds two constant integer IDs for color resources and is never instantiated.
 */
package com.example.reader;

public final class R$color {
  public static final int reader_button_text_color = 2131099833;
  
  public static final int subscribe_text = 2131099845;
  
  private R$color() {}
}
