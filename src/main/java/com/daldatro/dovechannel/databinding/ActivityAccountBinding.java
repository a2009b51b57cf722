/*
 * Holds typed references to the views of the account screen layout, built by walking the inflated
 * tree and failing fast when any expected view is absent. The inflate overloads create the view
 * tree from the layout resource and hand it to bind, which looks up each child by id in a fixed
 * order and passes all of them to the private constructor. Callers then read the public fields or
 * use getRoot as the content view. Every field is final and set once, so an instance stays tied to
 * the tree it was built from.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can ask any binding for its root view through getRoot.
 */
public final class ActivityAccountBinding implements ViewBinding {
    /**
     * After bind returns, each public view field is non-null, because bind throws before
     * construction if any lookup fails.
     */
    public final ImageView back;
    public final TextView cPwdError;
    public final ImageView cPwdImg;
    public final ImageView cameraImg;
    public final ImageView cfPwdImg;
    /**
     * Container views such as this one are bound like any leaf widget, so a caller can show or
     * hide a whole group through one reference.
     */
    public final LinearLayout changePasswordLl;
    public final Button changePwdSubmitBtn;
    public final TextView cnfError;
    /**
     * EditText inputs are exposed as the live widgets; the binding keeps no copy of their text, so
     * reads always reflect what the widget currently holds.
     */
    public final EditText confirmPwdEditText;
    public final TextView confirmPwdTv;
    public final EditText currentPwdEditText;
    public final TextView currentPwdTv;
    public final TextView deleteAccountTv;
    public final View divider;
    public final LinearLayout editProfileLl;
    public final Button editProfileSubmitBtn;
    public final EditText emailEditText;
    public final TextView emailError;
    public final TextView emailTv;
    /**
     * Refers to the same RelativeLayout object as rootView; bind uses the inflated root for both
     * rather than searching for a child.
     */
    public final RelativeLayout main;
    public final TextView nPwdError;
    public final ImageView nPwdImg;
    public final TextView name;
    public final EditText nameEditText;
    public final TextView nameError;
    public final TextView nameTv;
    public final EditText newPwdEditText;
    public final TextView newPwdTv;
    public final RelativeLayout rlHeader;
    public final ShapeableImageView userImg;
    public final RelativeLayout userImgRl;
    public final TextView userNameTxt;
    public final TabLayout userProfileTab;
    /**
     * Private backing field for getRoot, holding the top-level view of the inflated layout.
     */
    private final RelativeLayout rootView;

    /**
     * Convenience overload with no parent: the view is created detached and gets no layout
     * parameters from a parent, and because attachToParent is false the null parent is never
     * handed to addView.
     */
    public static ActivityAccountBinding inflate(LayoutInflater layoutInflater) {
        return ActivityAccountBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against the given parent but never lets the inflater attach the view; attaching,
     * when asked, is done with addView afterward, so the same bind path runs in both cases.
     */
    public static ActivityAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent together with false lets the inflater build layout parameters from
        // that parent while leaving the view unattached.
        View view = layoutInflater.inflate(AppResources.layout.activity_account, viewGroup, false);
        if (attachToParent) {
            // Since the view already carries layout parameters from this parent, addView keeps
            // them; with attachToParent true and a null viewGroup this call throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        // The binding is built from the inflated root, not from the parent, whether or not it was
        // attached.
        return ActivityAccountBinding.bind(view);
    }

    /**
     * Looks up the required child views one by one in nested checks; the first lookup that returns
     * null stops the chain, and id still holds that view's id for the error at the end. For
     * example, if confirm_pwd_edit_text is absent, the eight lookups before it succeed, none after
     * it run, and the exception names confirm_pwd_edit_text.
     */
    public static ActivityAccountBinding bind(View view) {
        // id is reassigned before every lookup; it is the only value carried out of the nested
        // blocks to the failure path.
        int id = AppResources.id.back;
        // ViewBindings.findChildViewById searches under the given root and returns null when no
        // view has the id; the explicit cast throws ClassCastException if a view with this id
        // exists but is of another type.
        ImageView back = (ImageView)ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = AppResources.id.cPwdError;
            TextView cPwdError = (TextView)ViewBindings.findChildViewById(view, id);
            if (cPwdError != null) {
                id = AppResources.id.cPwdImg;
                ImageView cPwdImg = (ImageView)ViewBindings.findChildViewById(view, id);
                if (cPwdImg != null) {
                    // Resource ids here mix naming styles, such as cPwdError and camera_img; each
                    // is referenced exactly as declared, and the field it fills need not share its
                    // spelling.
                    id = AppResources.id.camera_img;
                    ImageView cameraImg = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (cameraImg != null) {
                        id = AppResources.id.cfPwdImg;
                        ImageView cfPwdImg = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (cfPwdImg != null) {
                            id = AppResources.id.change_password_ll;
                            LinearLayout changePasswordLl = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (changePasswordLl != null) {
                                id = AppResources.id.change_pwd_submit_btn;
                                Button changePwdSubmitBtn = (Button)ViewBindings.findChildViewById(view, id);
                                if (changePwdSubmitBtn != null) {
                                    id = AppResources.id.cnfError;
                                    TextView cnfError = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (cnfError != null) {
                                        id = AppResources.id.confirm_pwd_edit_text;
                                        EditText confirmPwdEditText = (EditText)ViewBindings.findChildViewById(view, id);
                                        if (confirmPwdEditText != null) {
                                            id = AppResources.id.confirm_pwd_tv;
                                            TextView confirmPwdTv = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (confirmPwdTv != null) {
                                                id = AppResources.id.current_pwd_edit_text;
                                                // EditText views are found like any other; bind
                                                // reads no text or state from them.
                                                EditText currentPwdEditText = (EditText)ViewBindings.findChildViewById(view, id);
                                                if (currentPwdEditText != null) {
                                                    id = AppResources.id.current_pwd_tv;
                                                    TextView currentPwdTv = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if (currentPwdTv != null) {
                                                        id = AppResources.id.delete_account_tv;
                                                        TextView deleteAccountTv = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if (deleteAccountTv != null) {
                                                            id = AppResources.id.divider;
                                                            // No cast here, so any View subclass carrying the
                                                            // divider id satisfies this entry.
                                                            View divider = ViewBindings.findChildViewById(view, id);
                                                            if (divider != null) {
                                                                id = AppResources.id.edit_profile_ll;
                                                                LinearLayout editProfileLl = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                if (editProfileLl != null) {
                                                                    id = AppResources.id.edit_profile_submit_btn;
                                                                    Button editProfileSubmitBtn = (Button)ViewBindings.findChildViewById(view, id);
                                                                    if (editProfileSubmitBtn != null) {
                                                                        id = AppResources.id.email_edit_text;
                                                                        EditText emailEditText = (EditText)ViewBindings.findChildViewById(view, id);
                                                                        if (emailEditText != null) {
                                                                            id = AppResources.id.emailError;
                                                                            TextView emailError = (TextView)ViewBindings.findChildViewById(view, id);
                                                                            if (emailError != null) {
                                                                                id = AppResources.id.email_tv;
                                                                                TextView emailTv = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                if (emailTv != null) {
                                                                                    // The root itself becomes main, with no id lookup;
                                                                                    // this cast is reached only after the nineteen
                                                                                    // lookups above succeed, so a root that is not a
                                                                                    // RelativeLayout surfaces as ClassCastException only
                                                                                    // when those views are all present.
                                                                                    RelativeLayout main = (RelativeLayout)view;
                                                                                    id = AppResources.id.nPwdError;
                                                                                    TextView nPwdError = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                    if (nPwdError != null) {
                                                                                        id = AppResources.id.nPwdImg;
                                                                                        ImageView nPwdImg = (ImageView)ViewBindings.findChildViewById(view, id);
                                                                                        if (nPwdImg != null) {
                                                                                            id = AppResources.id.name;
                                                                                            TextView name = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                            if (name != null) {
                                                                                                id = AppResources.id.name_edit_text;
                                                                                                EditText nameEditText = (EditText)ViewBindings.findChildViewById(view, id);
                                                                                                if (nameEditText != null) {
                                                                                                    id = AppResources.id.nameError;
                                                                                                    TextView nameError = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                    if (nameError != null) {
                                                                                                        id = AppResources.id.name_tv;
                                                                                                        TextView nameTv = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                        if (nameTv != null) {
                                                                                                            id = AppResources.id.new_pwd_edit_text;
                                                                                                            EditText newPwdEditText = (EditText)ViewBindings.findChildViewById(view, id);
                                                                                                            if (newPwdEditText != null) {
                                                                                                                id = AppResources.id.new_pwd_tv;
                                                                                                                TextView newPwdTv = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                if (newPwdTv != null) {
                                                                                                                    id = AppResources.id.rl_header;
                                                                                                                    RelativeLayout rlHeader = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                                                                                    if (rlHeader != null) {
                                                                                                                        id = AppResources.id.user_img;
                                                                                                                        // Requires the Material ShapeableImageView class or
                                                                                                                        // a subclass under user_img; a plain ImageView with
                                                                                                                        // that id would get past the null check's lookup
                                                                                                                        // only to fail this cast.
                                                                                                                        ShapeableImageView userImg = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                                                                                                        if (userImg != null) {
                                                                                                                            id = AppResources.id.user_img_rl;
                                                                                                                            RelativeLayout userImgRl = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                                                                                            if (userImgRl != null) {
                                                                                                                                id = AppResources.id.user_name_txt;
                                                                                                                                TextView userNameTxt = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                                if (userNameTxt != null) {
                                                                                                                                    id = AppResources.id.user_profile_tab;
                                                                                                                                    // This TabLayout lookup is the last check; only when
                                                                                                                                    // it succeeds is a binding created.
                                                                                                                                    TabLayout userProfileTab = (TabLayout)ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (userProfileTab != null) {
                                                                                                                                        // main is passed twice, filling both the private
                                                                                                                                        // rootView and the public main field with the same
                                                                                                                                        // object; the argument order must match the
                                                                                                                                        // constructor's parameter list exactly, since many
                                                                                                                                        // neighbouring parameters share a type and a swap
                                                                                                                                        // would still compile.
                                                                                                                                        return new ActivityAccountBinding(main, back, cPwdError, cPwdImg, cameraImg, cfPwdImg, changePasswordLl, changePwdSubmitBtn, cnfError, confirmPwdEditText, confirmPwdTv, currentPwdEditText, currentPwdTv, deleteAccountTv, divider, editProfileLl, editProfileSubmitBtn, emailEditText, emailError, emailTv, main, nPwdError, nPwdImg, name, nameEditText, nameError, nameTv, newPwdEditText, newPwdTv, rlHeader, userImg, userImgRl, userNameTxt, userProfileTab);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into its
        // full resource name so the message identifies the missing view, and throwing here means
        // callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root, the same object as main, typed as RelativeLayout rather than
     * plain View.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to obtain an instance and the non-null result of every
     * lookup holds for each field.
     */
    private ActivityAccountBinding(RelativeLayout rootView, ImageView back, TextView cPwdError, ImageView cPwdImg, ImageView cameraImg, ImageView cfPwdImg, LinearLayout changePasswordLl, Button changePwdSubmitBtn, TextView cnfError, EditText confirmPwdEditText, TextView confirmPwdTv, EditText currentPwdEditText, TextView currentPwdTv, TextView deleteAccountTv, View divider, LinearLayout editProfileLl, Button editProfileSubmitBtn, EditText emailEditText, TextView emailError, TextView emailTv, RelativeLayout main, TextView nPwdError, ImageView nPwdImg, TextView name, EditText nameEditText, TextView nameError, TextView nameTv, EditText newPwdEditText, TextView newPwdTv, RelativeLayout rlHeader, ShapeableImageView userImg, RelativeLayout userImgRl, TextView userNameTxt, TabLayout userProfileTab) {
        // Plain field assignments; no view is configured here, so listeners and text must be set
        // by the caller after binding.
        this.rootView = rootView;
        this.back = back;
        this.cPwdError = cPwdError;
        this.cPwdImg = cPwdImg;
        this.cameraImg = cameraImg;
        this.cfPwdImg = cfPwdImg;
        this.changePasswordLl = changePasswordLl;
        this.changePwdSubmitBtn = changePwdSubmitBtn;
        this.cnfError = cnfError;
        this.confirmPwdEditText = confirmPwdEditText;
        this.confirmPwdTv = confirmPwdTv;
        this.currentPwdEditText = currentPwdEditText;
        this.currentPwdTv = currentPwdTv;
        this.deleteAccountTv = deleteAccountTv;
        this.divider = divider;
        this.editProfileLl = editProfileLl;
        this.editProfileSubmitBtn = editProfileSubmitBtn;
        this.emailEditText = emailEditText;
        this.emailError = emailError;
        this.emailTv = emailTv;
        this.main = main;
        this.nPwdError = nPwdError;
        this.nPwdImg = nPwdImg;
        this.name = name;
        this.nameEditText = nameEditText;
        this.nameError = nameError;
        this.nameTv = nameTv;
        this.newPwdEditText = newPwdEditText;
        this.newPwdTv = newPwdTv;
        this.rlHeader = rlHeader;
        this.userImg = userImg;
        this.userImgRl = userImgRl;
        this.userNameTxt = userNameTxt;
        this.userProfileTab = userProfileTab;
    }
}
