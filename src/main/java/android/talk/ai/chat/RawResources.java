/*
 * Maps raw-resource names to mutable public static int values, with no methods. Values rise in
 * declaration order, but 2131820549 is skipped between lottie_speak_sound and more_80. Some names
 * repeat those in ArrayResources, so callers must qualify them.
 */
package android.talk.ai.chat;

public abstract class RawResources {

    public static int congratulations = 2131820544;

    /**
     * less_79 here stands beside less_80 in ArrayResources. The two names differ, and so do their
     * values, 2131820545 and 2130903040.
     */
    public static int less_79 = 2131820545;

    public static int lottie_message_buffer_celebrate = 2131820546;

    public static int lottie_message_buffer_loading = 2131820547;

    public static int lottie_speak_sound = 2131820548;

    /**
     * more_80 and more_90 also exist in ArrayResources, with values 2130903041 and 2130903042,
     * versus 2131820550 and 2131820551 here. Static-importing both classes on demand makes a bare
     * more_80 ambiguous and a compile error. Write RawResources.more_80 to get this one.
     */
    public static int more_80 = 2131820550;

    public static int more_90 = 2131820551;

    public static int talker_video_people_guide = 2131820552;

    public static int talker_video_people_restaurant = 2131820553;

    public static int talker_video_people_teacher = 2131820554;

    public static int talker_video_people_trump = 2131820555;

    /**
     * The theme_language_chat_character_ fields hold the 18 consecutive values 2131820556 to
     * 2131820573. Each name is a separate field, used exactly as spelled.
     */
    public static int theme_language_chat_character_bill_gates = 2131820556;

    public static int theme_language_chat_character_captain_ameraca = 2131820557;

    public static int theme_language_chat_character_elizabeth = 2131820558;

    public static int theme_language_chat_character_elon_musk = 2131820559;

    public static int theme_language_chat_character_franklin_d = 2131820560;

    public static int theme_language_chat_character_iron_man = 2131820561;

    public static int theme_language_chat_character_jeff_bezos = 2131820562;

    public static int theme_language_chat_character_johnny_depp = 2131820563;

    public static int theme_language_chat_character_keanu_reeves = 2131820564;

    public static int theme_language_chat_character_lebron_james = 2131820565;

    public static int theme_language_chat_character_mark_zuckerberg = 2131820566;

    public static int theme_language_chat_character_mascitrabytaxt = 2131820567;

    public static int theme_language_chat_character_nelson_mandela = 2131820568;

    public static int theme_language_chat_character_roger_federer = 2131820569;

    public static int theme_language_chat_character_taylor_swift = 2131820570;

    public static int theme_language_chat_character_thor = 2131820571;

    public static int theme_language_chat_character_tom_brady = 2131820572;

    public static int theme_language_chat_character_warren_buffett = 2131820573;
}
