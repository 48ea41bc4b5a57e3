// Stand-in for the Samsung in-app purchase service: item list listener.
package com.sec.android.iap.lib.listener;

import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.ItemVo;
import java.util.ArrayList;

public interface OnGetItemListener {
  void onGetItem(ErrorVo error, ArrayList<ItemVo> items);
}
