package app.modesettings;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import base.BaseView;

/**
 * 定义ModeSettings业务特有的view需要实现的接口.
 */
public interface ModeSettingsView extends BaseView {
    /**
     * 设置其他抢单模式.
     *
     * @param goodOrderInfo listenModeResponse.data.goodOrder
     */
    void setGoodOrder(GoodOrderInfo goodOrderInfo);


  /**
     * 设置实时单模式.
     *
     * @param realDest realOrder.items.realDest.
     */
    void setRealDest(RealItems.RealDest realDest);

    /**
     * 设置同县抢单
     */
    void setCountyOrder(CountyOrder countyOrder);

    /**
     * 设置交通管制信息.
     */
    void setTrafficControl(FiterOrder.TrafficControl trafficControl);

    /**
     * 设置group 组title.
     *
     * @param title fiterOrder.title
     */
    void setGroupTitle(String title);

    /**
     * 设置页面的visible状态.
     *
     * @param visible true/false 控制visible/gone.
     */
    void setVisible(boolean visible);


    /**
     * 设置buttonList里面的列表常规模式list信息.
     *
     * @param buttonList buttonlist.
     */
    void setButtonList(List<Switch> buttonList);


}
