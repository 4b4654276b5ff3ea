/*
 * Static entry points that pass configuration to the CloudSession singleton and start, stop and
 * volume calls straight to CloudPlayer. This class keeps no state.
 */
package telribex.facade;

import cloud.CloudPlayer;
import cloud.CloudSession;

public class CloudFacade {


    public static void configure(SdkConfig sdkConfig) {
       CloudSession.getInstance().configure(sdkConfig);
    }


    public static void stop() {
        CloudPlayer.stop();

    }



    public static void setVolume(double volume) {
        CloudPlayer.setVolume(volume);
    }



    public static void start(){
        CloudPlayer.start();
    }


}
