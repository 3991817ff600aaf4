package android.talk.ai.base.activity;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel的基类
 */
public class BaseViewModel extends ViewModel {

}
