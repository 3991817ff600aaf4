/*
 * Decides whether to show the bottom sheet about remaining free uses, and shows it. showIfNeeded
 * reads three counts from a server response, then checks a timestamp in shared preferences kept
 * per type and per remaining count, so the sheet appears at most once per calendar day for that
 * pair. When that check passes, the sheet is shown if every count is used up, or if the count that
 * matches the checker's type is used up. showDialog builds the sheet's arguments and hosts the
 * sheet on the checker's own activity.
 */
package android.talk.ai.chat.chatting.funcs;

import android.os.Bundle;
import android.talk.ai.chat.DrawableResources;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionRes;
import android.talk.ai.widget.dialog.FreeCountBottomDialog;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.resources.StringRes;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 按类型检查剩余免费次数，次数用完时弹出免费次数对话框。
 **/
public final class FreeCountChecker {

    /**
     * Log tag for the daily-limit trace written in showIfNeeded.
     */
    public final String tag = "TalkFreeCount";
    /**
     * Picks the count that governs the check: 1 for words, 2 for sentences, 3 for scene chats, in
     * the same order as the sheet items; any other value never shows the sheet.
     */
    public final int type;
    public final AppCompatActivity activity;

    public FreeCountChecker(AppCompatActivity activity, int checkerType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.type = checkerType;
    }


    public static final void showIfNeeded(FreeCountChecker checker, AppCompatActivity activity, UserFreeCounterActionRes data) {
        // A null count becomes 0, so a response with none of these fields counts as fully used up.
        int wordTimeLeft = (data.getWordTimeLeft() != null) ? data.getWordTimeLeft() : 0;
        int sentenceTimeLeft = (data.getSentenceTimeLeft() != null) ? data.getSentenceTimeLeft() : 0;
        int chatTimeLeft = (data.getChatTimeLeft() != null) ? data.getChatTimeLeft() : 0;
        boolean shouldShow = false;

        // The key holds the type and, after the switch below, the matching remaining count, so
        // each new count gets its own record; type 1 with 0 words left reads
        // SP_KEY_LAST_FREE_COUNT_DIALOG_SHOW_1_0.
        String name = "SP_KEY_LAST_FREE_COUNT_DIALOG_SHOW_" + checker.type;
        switch (checker.type) {
            case 1:
                name += "_" + wordTimeLeft;
                AiTalkRepository.Companion companion = AiTalkRepository.Companion;
                // A value of -1 means no stored time; a stored time is compared by calendar day in
                // the device's default time zone.
                long last = companion.useSharePrefs().getLong(name, -1L);
                if (last >= 0) {
                    shouldShow = isNotSameDay(last);
                    Log.d(checker.tag, "hasShowThisTypeDialogToday: " + name + " -> " + last + " -> " + shouldShow);
                    if (shouldShow) {
                        // The timestamp is refreshed only when the sheet is allowed, so later
                        // calls on the same day read today's time and get false.
                        companion.useSharePrefs().putLong(name, System.currentTimeMillis());
                    }
                } else {
                    shouldShow = true;
                }
                break;
            case 2:
                // Same steps as case 1, keyed on the sentence count.
                name += "_" + sentenceTimeLeft;
                companion = AiTalkRepository.Companion;
                last = companion.useSharePrefs().getLong(name, -1L);
                if (last >= 0) {
                    shouldShow = isNotSameDay(last);
                    Log.d(checker.tag, "hasShowThisTypeDialogToday: " + name + " -> " + last + " -> " + shouldShow);
                    if (shouldShow) {
                        companion.useSharePrefs().putLong(name, System.currentTimeMillis());
                    }
                } else {
                    shouldShow = true;
                }
                break;
            case 3:
                // Same steps again, keyed on the scene-chat count.
                name += "_" + chatTimeLeft;
                companion = AiTalkRepository.Companion;
                last = companion.useSharePrefs().getLong(name, -1L);
                if (last >= 0) {
                    shouldShow = isNotSameDay(last);
                    Log.d(checker.tag, "hasShowThisTypeDialogToday: " + name + " -> " + last + " -> " + shouldShow);
                    if (shouldShow) {
                        companion.useSharePrefs().putLong(name, System.currentTimeMillis());
                    }
                } else {
                    shouldShow = true;
                }

                break;
        }
        if (shouldShow) {
            ArrayList<FreeCountBottomDialog.BottomDialogItemInfo> list = new ArrayList<>(Arrays.asList(new FreeCountBottomDialog.BottomDialogItemInfo[]{new FreeCountBottomDialog.BottomDialogItemInfo("记单词", wordTimeLeft), new FreeCountBottomDialog.BottomDialogItemInfo("句子", sentenceTimeLeft), new FreeCountBottomDialog.BottomDialogItemInfo("场景对话", chatTimeLeft)}));
            int icon = DrawableResources.icon_avatar_woman;
            // Built from the activity argument, while the dialog is hosted by the checker's own
            // activity. The dialog only checks it for null (it enables the subscribe action), so
            // the activity itself stands in for the chat-function object (ChatFuncState, not built).
            Object chatFuncs = activity;
            // When everything is used up the sheet shows for any type; otherwise only the type's
            // own count decides. Example: words 0, sentences 2, chats 1 shows it for type 1 but
            // not for type 2 or 3.
            if (wordTimeLeft + sentenceTimeLeft + chatTimeLeft <= 0) {
                checker.showDialog(list, icon, chatFuncs);
            } else {
                switch (checker.type) {
                    case 1:
                        if (wordTimeLeft <= 0) {
                            checker.showDialog(list, icon, chatFuncs);
                        }
                        break;
                    case 2:
                        if (sentenceTimeLeft <= 0) {
                            checker.showDialog(list, icon, chatFuncs);
                        }
                        break;
                    case 3:
                        if (chatTimeLeft <= 0) {
                            checker.showDialog(list, icon, chatFuncs);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Compares the year, month and day of month of now and of the given time, both in the default
     * calendar and zone; any difference returns true, whether the given time is in the past or the
     * future.
     */
    public static boolean isNotSameDay(long timeMillis) {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int i = currentCalendar.get(Calendar.YEAR);
        int i2 = currentCalendar.get(Calendar.MONTH);
        int i3 = currentCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        if (!(i == calendar.get(Calendar.YEAR) && i2 == calendar.get(Calendar.MONTH) && i3 == calendar.get(Calendar.DAY_OF_MONTH))) {
            return true;
        }
        return false;
    }


    /**
     * Wraps the items, the icon and a localized title into one info object, which goes into the
     * arguments Bundle under free_count_dialog_info through putSerializable. The sheet is then
     * shown on the checker's activity under a fixed fragment tag.
     */
    public final void showDialog(ArrayList<FreeCountBottomDialog.BottomDialogItemInfo> list, int icon, Object chatFuncs) {
        int temp = FreeCountBottomDialog.defaultFlag;
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        String string = this.activity.getString(StringRes.widget_bottom_dialog_item_zero_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(andro…m_dialog_item_zero_title)");
        FreeCountBottomDialog.BottomDialogInfo info = new FreeCountBottomDialog.BottomDialogInfo(true, icon, string, list);
        final FreeCountBottomDialog dialog = new FreeCountBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("free_count_dialog_info", info);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "FreeCountBottomDialog");
        dialog.chatFuncs = chatFuncs;
    }


}
