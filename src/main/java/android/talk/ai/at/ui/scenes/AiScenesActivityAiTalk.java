/*
 * Builds the scene detail screen. onCreate inflates the scenes layout, looks up each required
 * child view and wraps them in an AnimatableTransform. It then reads the scene that start placed
 * in the intent into the TalkHistoryQuery view model. When a scene is present, it loads the
 * background image through Glide, writes the level, names, objectives and optional tutor profile
 * into the bound views, and attaches CommonDialogClickListener handlers numbered 0 to 3, each
 * given the scene. The binding field is set in onCreate and cleared in onDestroy, so it can be
 * used only between those calls.
 */
package android.talk.ai.at.ui.scenes;

import app.text.AnimatableTransform;
import app.text.FlowingViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.chat.ColorResources;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import scenes.CommonDialogClickListener;
import scenes.TalkHistoryQuery;

import java.io.Serializable;

import net.center.blurview.ShapeBlurView;

public final class AiScenesActivityAiTalk extends GeniusBaseActivity {
    /** Opens the screen for the scene, passed under "EXTRA_SCENE_INFO" (the companion's start). */
    public static void start(Context context, AiTalkScenes scene) {
        Intent intent = new Intent(context, AiScenesActivityAiTalk.class);
        // The cast throws ClassCastException unless AiTalkScenes implements Serializable. The key
        // must stay identical to the one onCreate reads back with getSerializableExtra.
        intent.putExtra("EXTRA_SCENE_INFO", (Serializable) scene);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Recorded once, from the wall clock in milliseconds, when the activity object is constructed.
     */
    public final long createdAtMillis;
    /**
     * Holds the wrapped views built in onCreate. It is null before the lookups succeed and again
     * after onDestroy.
     */
    public AnimatableTransform binding;
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes
     * along with the scene stored in it.
     */
    public TalkHistoryQuery viewModel;

    public AiScenesActivityAiTalk() {
        this.createdAtMillis = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it is attached only by setContentView, once every required
        // child has been found.
        View root = this.getLayoutInflater().inflate(LayoutRes.activity_scenes, null, false);
        // Each lookup stores its resource id in id before searching, so when one comes back null
        // the exception at the end can name exactly that view.
        int id = IdRes.background;
        ImageView background = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if(background != null) {
            id = IdRes.blurview4;
            ShapeBlurView blurview4 = (ShapeBlurView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if(blurview4 != null) {
                id = IdRes.ivBack;
                ImageView ivBack = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if(ivBack != null) {
                    id = IdRes.ivHistory;
                    ImageView ivHistory = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if(ivHistory != null) {
                        id = IdRes.objectivesLocal;
                        TextView objectivesLocal = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if(objectivesLocal != null) {
                            id = IdRes.objectivesTarget;
                            LinearLayout objectivesTarget = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if(objectivesTarget != null) {
                                id = IdRes.objectivesTargetTitle;
                                TextView objectivesTargetTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if(objectivesTargetTitle != null) {
                                    id = IdRes.scenesActionsLayout;
                                    View scenesActionsLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if(scenesActionsLayout != null) {
                                        // The actions view is not stored directly. It is wrapped
                                        // by FlowingViewHolder.bindPhraseView, and that wrapper is
                                        // what the binding receives.
                                        FlowingViewHolder vScenesBottomBind = FlowingViewHolder.bindPhraseView(scenesActionsLayout);
                                        id = IdRes.titleBar;
                                        LinearLayout titleBar = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if(titleBar != null) {
                                            id = IdRes.tvLevel;
                                            TextView tvLevel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if(tvLevel != null) {
                                                id = IdRes.tvNameLeaning;
                                                TextView tvNameLeaning = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if(tvNameLeaning != null) {
                                                    id = IdRes.tvNameLocal;
                                                    TextView tvNameLocal = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if(tvNameLocal != null) {
                                                        id = IdRes.tv_turor_profile;
                                                        TextView tvTutorProfile = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if(tvTutorProfile != null) {
                                                            // The layout's top element must be a FrameLayout, or
                                                            // this cast throws ClassCastException.
                                                            FrameLayout rootLayout = (FrameLayout)root;
                                                            // Views are passed in constructor order, so any
                                                            // change to the layout's required views must keep
                                                            // this argument list in step with
                                                            // AnimatableTransform's constructor.
                                                            this.binding = new AnimatableTransform(rootLayout, background, blurview4, ivBack, ivHistory, objectivesLocal, objectivesTarget, objectivesTargetTitle, vScenesBottomBind, titleBar, tvLevel, tvNameLeaning, tvNameLocal, tvTutorProfile);
                                                            // The layout is shown only after all lookups
                                                            // succeed, so a missing view fails before anything
                                                            // reaches the screen.
                                                            this.setContentView(rootLayout);
                                                            AnimatableTransform binding = this.binding;
                                                            ((ImageView)binding.skewMatrix).setOnClickListener(new ClickDispatcher(this, 9));
                                                            this.viewModel = new ViewModelProvider(this).get(TalkHistoryQuery.class);
                                                            TalkHistoryQuery viewModel = this.viewModel;
                                                            // The extra is read again on every onCreate,
                                                            // including after recreation, and overwrites
                                                            // talkHistory. A missing extra, or one of another
                                                            // type, leaves talkHistory null.
                                                            Serializable sceneExtra = this.getIntent().getSerializableExtra("EXTRA_SCENE_INFO");
                                                            viewModel.talkHistory = sceneExtra instanceof AiTalkScenes ? ((AiTalkScenes)sceneExtra) : null;
                                                            TalkHistoryQuery viewModel2 = this.viewModel;
                                                            AiTalkScenes scene = viewModel2.talkHistory;
                                                            // With no scene, the views keep the layout's
                                                            // defaults. Only the ClickDispatcher listener set
                                                            // above is attached.
                                                            if(scene != null) {
                                                                // One colour resource serves both as the placeholder
                                                                // while loading and as the image shown when the load
                                                                // fails.
                                                                RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(this).load(scene.getBackgroundImgUrl()).error(ColorResources.none_image_view_or_error_white).placeholder(ColorResources.none_image_view_or_error_white);
                                                                AnimatableTransform binding2 = this.binding;
                                                                requestBuilder.into(((ImageView)binding2.rotationMatrix));
                                                                AnimatableTransform pantographView = this.binding;
                                                                TextView tvLevel2 = (TextView)pantographView.scale;
                                                                // The raw level is mapped through
                                                                // ScenesLevelMapper.fromLevel, and only the label of
                                                                // the returned entry is shown.
                                                                tvLevel2.setText(scenelevel.ScenesLevelMapper.fromLevel(scene.getLevel()).getLabel());
                                                                TextView tvNLocal = (TextView)pantographView.opacity;
                                                                String nameLocal = scene.getNameLocal();
                                                                // A null local name is shown as blank text; the
                                                                // learning name below is treated the same way.
                                                                if(nameLocal == null) {
                                                                    nameLocal = "";
                                                                }
                                                                tvNLocal.setText(nameLocal);
                                                                TextView tvNLeaning = (TextView)pantographView.rotation;
                                                                String nameLearning = scene.getNameLearning();
                                                                if(nameLearning == null) {
                                                                    nameLearning = "";
                                                                }
                                                                tvNLeaning.setText(nameLearning);
                                                                ((TextView)pantographView.anchorPoint).setText(scene.getObjectivesLocal());
                                                                String tutorProfileLocal = scene.getTutorProfileLocal();
                                                                // The tutor profile view is made visible only when
                                                                // the scene has a profile; otherwise its visibility
                                                                // stays as the layout sets it.
                                                                if(tutorProfileLocal != null) {
                                                                    ((TextView)pantographView.skew).setText(tutorProfileLocal);
                                                                    ((TextView)pantographView.skew).setVisibility(View.VISIBLE);
                                                                }

                                                                // The four CommonDialogClickListener instances share
                                                                // this activity and the scene and differ only by the
                                                                // codes 0 to 3. The last three are set on views
                                                                // inside the FlowingViewHolder held in endOpacity.
                                                                AnimatableTransform binding3 = this.binding;
                                                                ((ImageView)binding3.tempMatrix).setOnClickListener(new CommonDialogClickListener(this, scene, 0));
                                                                AnimatableTransform binding4 = this.binding;
                                                                ((TextView)((FlowingViewHolder)binding4.endOpacity).callback).setOnClickListener(new CommonDialogClickListener(this, scene, 1));
                                                                AnimatableTransform binding5 = this.binding;
                                                                ((TextView)((FlowingViewHolder)binding5.endOpacity).listener).setOnClickListener(new CommonDialogClickListener(this, scene, 2));
                                                                AnimatableTransform binding6 = this.binding;
                                                                ((TextView)((FlowingViewHolder)binding6.endOpacity).menuMap).setOnClickListener(new CommonDialogClickListener(this, scene, 3));
                                                            }
                                                            // Returning here skips the throw below. The throw is
                                                            // reached only when some lookup returned null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The lookups stop at the first failure, so id still holds that view's id and
        // getResourceName reports the first missing view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops this activity's references to the destroyed views; nothing
        // may read binding after this point.
        this.binding = null;
    }
}
