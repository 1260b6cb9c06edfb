/*
 * Connects a t0 to a d.b_2 callback, so the t0 given at construction is what reaches p_2.a each
 * time a is called.
 */
package androidx.activity;

import androidx.fragment.app.t0;

public final class AttachHostListener
  implements d.b_2
{
  public final t0 activity;
  
  public AttachHostListener(t0 activity)
  {
    this.activity = activity;
  }
  
  /**
   * Ignores the component and calls p_2.a with the held activity.
   */
  @Override
  public final void a(p_2 component)
  {
    p_2.a(this.activity);
  }
}
