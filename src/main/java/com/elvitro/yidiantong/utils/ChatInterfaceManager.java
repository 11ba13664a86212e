/*
 * Holds one cancel listener and one add-buy-medicine listener in static fields, so one screen can
 * register a callback that another fetches later; setting a listener replaces the previous one.
 */
package com.elvitro.yidiantong.utils;

import com.elvitro.yidiantong.Interface.AddBuyMedicineListener;
import com.elvitro.yidiantong.Interface.OnCancelListener;

/**
 * 聊天相关接口处理
 */

public class ChatInterfaceManager {


    private static ChatInterfaceManager manager = null;
    //取消监听
    public static OnCancelListener cancellListener = null;
    //添加购药监听
    public static AddBuyMedicineListener addListener = null;

    /**
     * Created lazily on first call; the instance holds no state of its own, because every field
     * and accessor is static.
     */
    public static ChatInterfaceManager getInstance(){
        if(manager == null){
            manager = new ChatInterfaceManager();
        }
        return manager;
    }
    public static void setAddBuyMedicineListener(AddBuyMedicineListener addBuyMedicineListener) {
        addListener = addBuyMedicineListener;
    }
    public static AddBuyMedicineListener getAddBuyMedicineListener(){
        return addListener;
    }
    public static void  setCancelListene(OnCancelListener listener){
        cancellListener = listener;
    }
    public static OnCancelListener getCancelListener(){
        return cancellListener;
    }

}
