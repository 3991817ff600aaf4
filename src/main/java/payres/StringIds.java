package payres;

import android.talk.ai.R;

/** The pay pages' message strings (values/strings_pay.xml), by name. */
public abstract class StringIds {
    public static int check_order = R.string.check_order;
    public static int create_order_error = R.string.create_order_error;
    public static int deliver_subs_error = R.string.deliver_subs_error;
    public static int deliver_subs_success = R.string.deliver_subs_success;
    public static int get_pay_param_error = R.string.get_pay_param_error;
    public static int no_order = R.string.no_order;
    public static int restore_error = R.string.restore_error;
    public static int restore_success = R.string.restore_success;
}
