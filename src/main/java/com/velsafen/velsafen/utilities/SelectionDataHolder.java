/*
 * Static lists that let any code in the process share landmarks, unusual hours, emails and
 * trackers. Each field is null until some code assigns it.
 */
package com.velsafen.velsafen.utilities;

import com.velsafen.velsafen.model.Accounts.Landmark;
import com.velsafen.velsafen.model.Accounts.UnusualHours;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;

import java.util.List;

public class SelectionDataHolder {

    public static List<Landmark> landmarks;
    public static List<UnusualHours> unusualHours;
    public static List<String> emails;
    public static List<Tracker> trackers;

}
