/*
 * Holds four constant integer IDs for animation resources. The private constructor blocks
 * instantiation.
 */
package com.example.reader;

public final class R$anim {
  public static final int anim_readbook_bottom_in = 2130771980;
  
  public static final int anim_readbook_bottom_out = 2130771981;
  
  public static final int anim_readbook_top_in = 2130771982;
  
  public static final int anim_readbook_top_out = 2130771983;
  
  private R$anim() {}
}
