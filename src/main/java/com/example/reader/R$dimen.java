/*
 * Holds eleven constant integer IDs for dimension resources used by a fast-scroll bubble, handle
 * and scrollbar. As static final ints, their values are inlined into callers at compile time. The
 * private constructor keeps the class a pure namespace.
 */
package com.example.reader;

public final class R$dimen {
  public static final int fastscroll_bubble_padding = 2131165344;
  
  public static final int fastscroll_bubble_radius = 2131165345;
  
  public static final int fastscroll_bubble_size = 2131165346;
  
  public static final int fastscroll_bubble_textsize = 2131165347;
  
  /**
   * The value skips from 2131165347 to 2131165349, so the IDs are not contiguous and none should
   * be computed from another.
   */
  public static final int fastscroll_handle_height = 2131165349;
  
  public static final int fastscroll_handle_radius = 2131165350;
  
  public static final int fastscroll_handle_width = 2131165351;
  
  public static final int fastscroll_scrollbar_margin_bottom = 2131165354;
  
  public static final int fastscroll_scrollbar_margin_top = 2131165355;
  
  public static final int fastscroll_scrollbar_padding_end = 2131165356;
  
  public static final int fastscroll_scrollbar_padding_start = 2131165357;
  
  private R$dimen() {}
}
