/*
 * Defines the contract for a push channel: numeric message-type codes, adding and removing
 * receivers and listeners, connection and service lifecycle calls, push-state access, and sending.
 * Outgoing data can be a message type with a protobuf message, an int code with a message, a
 * binary message, or raw bytes, and each of the four send methods returns a BigInteger. Incoming
 * data reaches callers through several listener kinds, and each kind is added and removed by its
 * own pair of methods. The nested constants hold the codes that callers compare incoming messages
 * against.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import marker.MetadataMarker;

@MetadataMarker
public interface PushApi {

    /**
     * push 消息类型
     */
    interface PushMsgType {

        /**
         * Fields of an interface are implicitly public static final, so each code is a
         * compile-time constant that can serve as a switch case label.
         */
        int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;
        /**
         * This is one of three destination-change codes, along with 54 and 202. Each is a separate
         * value, so matching one does not match the others.
         */
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;
        int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114; // 服务中改出发地
        int TYPE_CANCELLED_BY_PASSENGER = 13; // 乘客取消订单
        int TYPE_CHANGE_DESTINATION_IN_SERVING = 54; // 服务中改目的地
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;
        int TYPE_GET_CONFIG = 22; // 获取配置
        // 客服消息显示类型
        int KF_MSG_SHOW_TYPE_TEXT = 0;
        /**
         * Display types run from 0 to 4 and form their own code space, apart from the message-type
         * codes around them.
         */
        int KF_MSG_SHOW_TYPE_TTS = 1;
        int KF_MSG_SHOW_TYPE_VOICE = 2;
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;

        // 排单通知
        int TYPE_DRIVER_START_QUEUE = 2000;
        int TYPE_DRIVER_EXIT_QUEUE = 2001;
        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        /**
         * Show and hide are paired as consecutive values, 2050 and 2051, as are the tired-drive
         * codes 2070 and 2071.
         */
        int TYPE_SHOW_DISPATCH_CARD = 2050; //显示派单卡片
        int TYPE_HIDE_DISPATCH_CARD = 2051; //隐藏派单卡片

        //显示签到卡片
        int TYPE_SIGN_IN_CARD = 2060;

        //显示疲劳驾驶卡片
        int TYPE_TIRED_DRIVE_CARD = 2070;

        //隐藏疲劳驾驶卡片
        int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071;

        //显示安全卡片
        int TYPE_SHOW_SAFETY_CARD = 2073;
        //显示安全弹窗
        int TYPE_SHOW_SAFETY_DIALOG = 2074;

        //扫码支付消息推送
        int TYPE_CASH_QR_PAY = 2075;

        /**
         * The codes are not in numeric order: 2072, declared below, fills the gap between 2071 and
         * 2073. Check a new value against the whole list to keep every code unique.
         */
        int TYPE_NEW_COMBO_TIPS = 2076;

        // 乘客支付成功
        int TYPE_USER_PAY_SUCCESS = 2072;

        int TYPE_DRUNK_WAKE_MSG = 2089;

        int TYPE_INTERRUPT_PUSH_MSG = 301;

        // 支付消息
        int TYPE_PAY_PUSH_MSG = 303;

        int TYPE_TRAVEL_CANCEL = 3300;
    }

    /**
     * 添加消息回调
     */
    void addCallback(@Nullable MessageReceiver<?> callback);

    /**
     * 移除消息回调
     */
    void removeCallback(@Nullable MessageReceiver<?> callback);


    /**
     * 更新token
     */
    void updateToken(String token);


    /**
     * 获取推送状态
     */
    @Nullable
    PushState getPushState();

    /**
     * 设置推送状态
     */
    void setPushState(@NonNull PushState pushState);


    /**
     * 添加消息类型监听
     */
    void addMsgTypeListener(@Nullable MessageHandler handler);

    /**
     * 移除消息类型监听
     */
    void removeMsgTypeListener(@Nullable MessageHandler handler);

    /*
    连接相关方法
     */

    /**
     * 设置连接回调
     */
    void setConnectionListener(@Nullable IConnectionRspListener iConnectionRspListener);

    /**
     * 移除连接回调
     */
    void removeConnectionListener(@Nullable IConnectionRspListener iConnectionRspListener);

    /**
     * Connection status is queried separately from registration status, which has its own method
     * below.
     */
    boolean isConnected();


    /*
    注册
     */
    boolean isRegistered();

    void clearState();

    boolean isPushEnabled();
//====消息收发======

    /**
     * 按消息类型发送消息
     *
     * @param type 消息类型
     * @param data 消息体
     */
    BigInteger sendMessage(final MsgType type, final Message data);

    /**
     * 按消息码发送消息
     */
    BigInteger sendMessageByCode(final int code, final Message data);

    /**
     * 发送 {@link BinaryMsg} 格式的消息
     */
    BigInteger sendBinaryMessage(int msgId, BinaryMsg binMsg);

    /**
     * 发送原始的byte[]消息
     */
    BigInteger sendRawBytes(int msgId, byte[] rawBytes);

    void reconnect();


    void connect();

    void disconnect();

    void pause();

    void resume();

    void destroy();

    void release();

    /**
     * 启动push 服务
     */
    void startPush();

    /**
     * 停止推送
     */
    void stopPush();

    /**
     * 设置是否自动重连
     */
    void setAutoReconnect(boolean autoReconnect);


    /**
     * 设置推送数据回调
     */
    void setPushDataListener(@Nullable AbsPushRcvDataListener listener);

    /**
     * 移除推送数据回调
     */
    void removePushDataListener(@Nullable AbsPushRcvDataListener listener);


    /**
     * 设置回调
     */
    void setMessageHandler(@Nullable ConnectionStateListener listener);

    /**
     * 移除回调
     */
    void removeMessageHandler(@Nullable final ConnectionStateListener handler);

    /**
     * 处理 Intent
     */
    void handleIntent(Intent intent);

    /**
     * 获取设备token
     */
    String getDeviceToken(Context ctx, String lng);

    void setHeartbeatEnabled(boolean enable);

    /**
     * 注册广播接收器
     */
    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);
}
