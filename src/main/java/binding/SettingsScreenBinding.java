package binding;

import android.view.View;

import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RecyclerView;

import layout.LayoutBinding;

/**
 * The root is the ui ConstraintLayout, followed by fourteen text views and one RecyclerView.
 */
public final class SettingsScreenBinding implements LayoutBinding {

  public final ConstraintLayout root;
  public final PrimaryTextView text1;
  public final PrimaryTextView text2;
  public final PrimaryTextView text3;
  public final PrimaryTextView text4;
  public final PrimaryTextView text5;
  public final PrimaryTextView text6;
  public final PrimaryTextView text7;
  public final PrimaryTextView text8;
  public final PrimaryTextView text9;
  public final PrimaryTextView text10;
  public final PrimaryTextView text11;
  public final PrimaryTextView text12;
  public final PrimaryTextView text13;
  public final PrimaryTextView text14;
  public final RecyclerView recycler;

  /**
   * Views are stored by position. Swapping two text arguments at a call site compiles but binds
   * the wrong views.
   */
  public SettingsScreenBinding(ConstraintLayout root, PrimaryTextView text1, PrimaryTextView text2,
      PrimaryTextView text3, PrimaryTextView text4, PrimaryTextView text5, PrimaryTextView text6,
      PrimaryTextView text7, PrimaryTextView text8, PrimaryTextView text9, PrimaryTextView text10,
      PrimaryTextView text11, PrimaryTextView text12, PrimaryTextView text13,
      PrimaryTextView text14, RecyclerView recycler) {
    this.root = root;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.recycler = recycler;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
