// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (com.yarolegovich:discrete-scrollview, JCenter only, not served by the registry).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Applied to every visible item while scrolling; position is 0 at the centre and -1/1 one item away. */
public interface DiscreteScrollItemTransformer {
  void transformItem(View item, float position);
}
