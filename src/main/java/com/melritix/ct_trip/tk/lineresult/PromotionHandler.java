/*
 * Reacts to promotion query messages for LineSearchResultFragment based on message.what. Codes 102
 * and 109 show a short tip through the owner's activity, code 103 passes itemRequester's promotion
 * list to applyPromotions, and every other code is ignored.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.tk.bean.line.SchPromotionBean;

import java.util.List;

class PromotionHandler extends Handler
{
    final LineSearchResultFragment owner;

    PromotionHandler(LineSearchResultFragment j1)
    {

        super();
        owner = j1;

    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                return;

            case 102: // '\146'
                // Only a tip is shown. The result list and the loading state are left as they are.
                owner.getTtsActivity().tip("\u7F51\u7EDC\u9519\u8BEF");
                return;

            // Promotions are read from the requester only on success, so applyPromotions never runs
            // after an error code.
            case 103: // 'g'
                List<SchPromotionBean> promotions = owner.itemRequester.getPromotions();
                owner.applyPromotions(promotions);
                return;

            case 109: // 'm'
                owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38");
                break;
        }
    }
}
