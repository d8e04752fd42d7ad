/*
 * Turns a listen-mode settings response into calls on the ModeSettingsView, first deciding whether
 * the section is shown at all. If the section is shown, each part of the response goes to its own
 * view setter: filter title and buttons, the good-order info, the real-time destination, traffic
 * control and the county info. A part that is absent is usually passed on as null rather than
 * skipped. The view is supplied to the BasePresenter constructor and used through the inherited
 * view field.
 */
package app.modesettings;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealOrder;

import base.BasePresenter;

/**
 * 将接单模式设置数据分发给view.
 */
public class ModeSettingsPresenter extends BasePresenter<ModeSettingsView> {


    public static final String TAG = "OtherPresenter";


    public ModeSettingsPresenter(Context context, ModeSettingsView view) {
        super(context, view);
    }


    /**
     * 获取业务server数据回调：分发各个controller内数据.
     */
    @Override
    public void onResponse(ListenModeResponse data) {
        // A missing response or missing payload hides the section, logs the reason and stops
        // before any setter runs.
        if (data == null || data.data == null) {
            view.setVisible(false);
            SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
            return;
        } else {

            // The section is hidden only if all three sources are empty together: no filter
            // setting items, a good order with neither a list nor a detail, and no county list.
            // For example, with a null filter order and a null good order but a county list
            // present, the section stays visible.
            if (data.data.fiterOrder == null || data.data.fiterOrder.settingItems == null) {
                if (data.data.goodOrder == null //常规筛选和其他接单都没有
                    || (data.data.goodOrder.getGoodList() == null
                    && data.data.goodOrder.getGoodDetail() == null)) {
                    if (data.data.countyOrder == null || data.data.countyOrder.getCountyInfo() == null
                        || data.data.countyOrder.getCountyInfo().getCountyList() == null) {
                        view.setVisible(false);
                        SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
                        return;
                    }
                }
            }
            view.setVisible(true);
            //fiterOrder
            FiterOrder fiterOrder = data.data.fiterOrder;
            // A null filter order sends a null title instead of failing.
            view.setGroupTitle(fiterOrder == null ? null : fiterOrder.title);
            GoodOrderInfo goodOrderInfo = data.data.goodOrder;
            view.setGoodOrder(goodOrderInfo);
            // The button list and traffic control both go through settingItems, so either a null
            // filter order or null items gives null.
            view.setButtonList(fiterOrder == null || fiterOrder.settingItems == null ? null : fiterOrder.settingItems.buttonList);

            //realOrder
            RealOrder realOrderInfo = data.data.realOrder;
            // Unlike the other setters, setRealDest is not called at all when the real-order data
            // or its items are missing.
            if (realOrderInfo != null && realOrderInfo.items != null) {
                view.setRealDest(realOrderInfo.items.realDest);
            }
            view.setTrafficControl(fiterOrder == null || fiterOrder.settingItems == null ? null : fiterOrder.settingItems.trafficControl);
            //同县信息
            CountyOrder countyOrder = data.data.countyOrder;
            view.setCountyOrder(countyOrder);
        }
    }
}
