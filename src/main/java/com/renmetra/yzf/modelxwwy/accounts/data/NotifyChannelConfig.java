/*
 * Builds the option labels for picking notification channels and turns the two flags into one
 * channel code through computeChannel, which stores that code and returns it.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

import java.util.ArrayList;
import java.util.List;

public class NotifyChannelConfig {

  //短信、系统、both=9、8、10


  public final int bothChannels = 10;
  public final int smsOnly = 9;
  public final int systemOnly = 8;


    private int channel;

    public List<String> messages = new ArrayList<>();
    public boolean[] enabledFlags = {true, false};

    // enabledFlags[0]：系统通知，enabledFlags[1]：手机短信；都未选中时按系统通知处理
    public int computeChannel(){
        // The default flags {true, false} give systemOnly (8). With {false, true} the first two
        // branches fail and smsOnly (9) is returned.
        if(enabledFlags[0] && enabledFlags[1]){
            channel =  bothChannels;
        }else if(enabledFlags[0]){
           channel =  systemOnly;
        }else if(enabledFlags[1]){
            channel =  smsOnly;
        }else{
            channel =  systemOnly;
        }
        return channel;
    }



    public NotifyChannelConfig(String client) {
        messages.add("系统通知");
        messages.add("手机短信   发送至" + client);
    }

    public NotifyChannelConfig() {
    }
}
