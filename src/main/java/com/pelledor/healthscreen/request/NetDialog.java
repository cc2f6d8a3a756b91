/*
 * Supplies the loading dialog used by request observers. init stores the owning object and returns
 * this for chaining, and setDialogMsg builds a NiceDialog from the loading layout with an
 * animation and the hint text.
 */
package com.pelledor.healthscreen.request;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.pelledor.healthscreen.R;

public class NetDialog extends IProgressDialog {

    public IProgressDialog init(Object obj) {
        this.obj = obj;
        return this;
    }

    @Override
    public IProgressDialog setDialogMsg(int msg) {
        // The dialog is built only once; later calls return without rebuilding, so the text shown
        // stays the msg from the first call.
        if (dialog == null) {
            dialog = NiceDialog.init()
                    .setLayoutId(R.layout.state_dialog_loading)
                    .setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            // mContext is read when the view is converted, not when setDialogMsg
                            // is called.
                            Animation animation = AnimationUtils.loadAnimation(NetDialog.this.mContext, R.anim.anim_loading);
                            ImageView imgLoadAnim = holder.getView(R.id.imgLoadAnim);
                            imgLoadAnim.setAnimation(animation);
                            holder.setText(R.id.txtLoadHint, msg);
                        }
                    })
                    .setWidthPercent(80);
        }
        return this;
    }

}
