/*
 * Maps this app's layout resources to their binding classes for the androidx data binding
 * framework. A static table turns each resource id into a small constant from 1 to 32.
 * getDataBinder switches on that constant, checks the root view's tag and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a variable id into its name. collectDependencies returns mappers from
 * four libraries for the framework to use alongside this one. All lookup tables are static and
 * filled once during class initialization, so every instance shares them.
 */
package com.branelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.databinding.ActAboutBindingImpl;
import com.branelor.databinding.ActBigPictureBindingImpl;
import com.branelor.databinding.ActContactInfoBindingImpl;
import com.branelor.databinding.ActHireDetailBindingImpl;
import com.branelor.databinding.ActHireManageBindingImpl;
import com.branelor.databinding.ActJobInfoBindingImpl;
import com.branelor.databinding.ActLogOffBindingImpl;
import com.branelor.databinding.ActMapBindingImpl;
import com.branelor.databinding.ActMapSearchBindingImpl;
import com.branelor.databinding.ActPersonInfoBindingImpl;
import com.branelor.databinding.ActPublishBindingImpl;
import com.branelor.databinding.ActPublishMoreBindingImpl;
import com.branelor.databinding.ActPublishSuccessBindingImpl;
import com.branelor.databinding.ActReportBindingImpl;
import com.branelor.databinding.ActReportDetailBindingImpl;
import com.branelor.databinding.ActReportRecordBindingImpl;
import com.branelor.databinding.ActSearchWorkerBindingImpl;
import com.branelor.databinding.ActWorkerDetailBindingImpl;
import com.branelor.databinding.ActivityLoginBindingImpl;
import com.branelor.databinding.ActivityMainBindingImpl;
import com.branelor.databinding.FragEnrollBindingImpl;
import com.branelor.databinding.FragHireDetailBindingImpl;
import com.branelor.databinding.FragHomeBindingImpl;
import com.branelor.databinding.FragMineBindingImpl;
import com.branelor.databinding.ItemEnrollBindingImpl;
import com.branelor.databinding.ItemFlexTagBindingImpl;
import com.branelor.databinding.ItemHireBindingImpl;
import com.branelor.databinding.ItemHomeBindingImpl;
import com.branelor.databinding.ItemSearchWorkerBindingImpl;
import com.branelor.databinding.ItemWorkOneBindingImpl;
import com.branelor.databinding.ItemWorkThreeBindingImpl;
import com.branelor.databinding.ItemWorkTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout gets a private constant from 1 to 32 with no gaps or repeats. The values must stay
   * above zero because getDataBinder reads zero as a layout this mapper does not know. Each must
   * also be unique so every switch case below stays reachable.
   */
  private static final int LAYOUT_ACTABOUT = 1;

  private static final int LAYOUT_ACTBIGPICTURE = 2;

  private static final int LAYOUT_ACTCONTACTINFO = 3;

  private static final int LAYOUT_ACTHIREDETAIL = 4;

  private static final int LAYOUT_ACTHIREMANAGE = 5;

  private static final int LAYOUT_ACTJOBINFO = 6;

  private static final int LAYOUT_ACTLOGOFF = 7;

  private static final int LAYOUT_ACTMAP = 8;

  private static final int LAYOUT_ACTMAPSEARCH = 9;

  private static final int LAYOUT_ACTPERSONINFO = 10;

  private static final int LAYOUT_ACTPUBLISH = 11;

  private static final int LAYOUT_ACTPUBLISHMORE = 12;

  private static final int LAYOUT_ACTPUBLISHSUCCESS = 13;

  private static final int LAYOUT_ACTREPORT = 14;

  private static final int LAYOUT_ACTREPORTDETAIL = 15;

  private static final int LAYOUT_ACTREPORTRECORD = 16;

  private static final int LAYOUT_ACTSEARCHWORKER = 17;

  private static final int LAYOUT_ACTWORKERDETAIL = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_FRAGENROLL = 21;

  private static final int LAYOUT_FRAGHIREDETAIL = 22;

  private static final int LAYOUT_FRAGHOME = 23;

  private static final int LAYOUT_FRAGMINE = 24;

  private static final int LAYOUT_ITEMENROLL = 25;

  private static final int LAYOUT_ITEMFLEXTAG = 26;

  private static final int LAYOUT_ITEMHIRE = 27;

  private static final int LAYOUT_ITEMHOME = 28;

  private static final int LAYOUT_ITEMSEARCHWORKER = 29;

  private static final int LAYOUT_ITEMWORKONE = 30;

  private static final int LAYOUT_ITEMWORKTHREE = 31;

  /**
   * Highest constant, equal to the entry count used to size both lookup tables. A new layout needs
   * a new constant, an entry in each static table and a case in getDataBinder.
   */
  private static final int LAYOUT_ITEMWORKTWO = 32;

  /**
   * Keys are resource ids from R.layout and values are the constants above. SparseIntArray keeps
   * int keys unboxed and returns 0 for a missing key, which getDataBinder relies on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled once when the class initializes, before any method can read it. Each resource id
    // appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_about, LAYOUT_ACTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_big_picture, LAYOUT_ACTBIGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_contact_info, LAYOUT_ACTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_hire_detail, LAYOUT_ACTHIREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_hire_manage, LAYOUT_ACTHIREMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_job_info, LAYOUT_ACTJOBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_log_off, LAYOUT_ACTLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_map, LAYOUT_ACTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_map_search, LAYOUT_ACTMAPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_person_info, LAYOUT_ACTPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_publish, LAYOUT_ACTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_publish_more, LAYOUT_ACTPUBLISHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_publish_success, LAYOUT_ACTPUBLISHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_report, LAYOUT_ACTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_report_detail, LAYOUT_ACTREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_report_record, LAYOUT_ACTREPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_search_worker, LAYOUT_ACTSEARCHWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.act_worker_detail, LAYOUT_ACTWORKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.frag_enroll, LAYOUT_FRAGENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.frag_hire_detail, LAYOUT_FRAGHIREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.frag_mine, LAYOUT_FRAGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_enroll, LAYOUT_ITEMENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_flex_tag, LAYOUT_ITEMFLEXTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_hire, LAYOUT_ITEMHIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_search_worker, LAYOUT_ITEMSEARCHWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_work_one, LAYOUT_ITEMWORKONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_work_three, LAYOUT_ITEMWORKTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.R.layout.item_work_two, LAYOUT_ITEMWORKTWO);
  }

  /**
   * Builds a new list on each call, holding one mapper from the base adapters library and one from
   * each of three other libraries. The capacity of 4 matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.spannable.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single root view. The resource id is first narrowed to a constant,
   * then the view's tag is compared with the one string that layout accepts, of the form
   * layout/<name>_0. A known layout with the right tag yields a fresh binding object and an
   * unknown id yields null. A known id with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not put in the static block, get returns 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive constants are known layouts. Zero skips the tag checks entirely and falls
    // through to the final null, so views of unlisted layouts never need a tag here.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view and reused by whichever case runs.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot match any expected string. It fails
      // here, before the switch, with a RuntimeException rather than an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws otherwise, so no listed case falls
      // through to the next or reaches the null return.
      switch(localizedLayoutId) {
        // Example: for layoutId R.layout.act_about the lookup gives 1 and this case runs. A tag
        // equal to layout/act_about_0 returns a new ActAboutBindingImpl built from the component
        // and view.
        case  LAYOUT_ACTABOUT: {
          if ("layout/act_about_0".equals(tag)) {
            return new ActAboutBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag received, which shows whether the view
          // came from a different layout or carries a different suffix.
          throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBIGPICTURE: {
          if ("layout/act_big_picture_0".equals(tag)) {
            return new ActBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_big_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCONTACTINFO: {
          if ("layout/act_contact_info_0".equals(tag)) {
            return new ActContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHIREDETAIL: {
          if ("layout/act_hire_detail_0".equals(tag)) {
            return new ActHireDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_hire_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHIREMANAGE: {
          if ("layout/act_hire_manage_0".equals(tag)) {
            return new ActHireManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_hire_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTJOBINFO: {
          if ("layout/act_job_info_0".equals(tag)) {
            return new ActJobInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_job_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGOFF: {
          if ("layout/act_log_off_0".equals(tag)) {
            return new ActLogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_log_off is invalid. Received: " + tag);
        }
        // Example: for R.layout.act_map the lookup gives 8 and a tag of layout/act_map_0 builds
        // ActMapBindingImpl. A tag of layout/act_map_search_0 on the same call would throw,
        // because the case is picked by layoutId and the tag must then match it exactly.
        case  LAYOUT_ACTMAP: {
          if ("layout/act_map_0".equals(tag)) {
            return new ActMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAPSEARCH: {
          if ("layout/act_map_search_0".equals(tag)) {
            return new ActMapSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_map_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPERSONINFO: {
          if ("layout/act_person_info_0".equals(tag)) {
            return new ActPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUBLISH: {
          if ("layout/act_publish_0".equals(tag)) {
            return new ActPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_publish is invalid. Received: " + tag);
        }
        // The comparison is an exact equals, not a prefix test. The act_publish case above rejects
        // layout/act_publish_more_0, and this case rejects layout/act_publish_0.
        case  LAYOUT_ACTPUBLISHMORE: {
          if ("layout/act_publish_more_0".equals(tag)) {
            return new ActPublishMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_publish_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUBLISHSUCCESS: {
          if ("layout/act_publish_success_0".equals(tag)) {
            return new ActPublishSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_publish_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREPORT: {
          if ("layout/act_report_0".equals(tag)) {
            return new ActReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREPORTDETAIL: {
          if ("layout/act_report_detail_0".equals(tag)) {
            return new ActReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREPORTRECORD: {
          if ("layout/act_report_record_0".equals(tag)) {
            return new ActReportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_report_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSEARCHWORKER: {
          if ("layout/act_search_worker_0".equals(tag)) {
            return new ActSearchWorkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search_worker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWORKERDETAIL: {
          if ("layout/act_worker_detail_0".equals(tag)) {
            return new ActWorkerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_worker_detail is invalid. Received: " + tag);
        }
        // Constants 19 and 20 use the activity_ prefix in both the resource name and the tag,
        // unlike the act_ layouts above; the tag string must follow the layout file name exactly.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Constants 21 to 24 cover the frag_ layouts, whose tags follow the same layout/<name>_0
        // form.
        case  LAYOUT_FRAGENROLL: {
          if ("layout/frag_enroll_0".equals(tag)) {
            return new FragEnrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_enroll is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHIREDETAIL: {
          if ("layout/frag_hire_detail_0".equals(tag)) {
            return new FragHireDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_hire_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMINE: {
          if ("layout/frag_mine_0".equals(tag)) {
            return new FragMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_mine is invalid. Received: " + tag);
        }
        // Constants 25 to 32 cover the item_ layouts.
        case  LAYOUT_ITEMENROLL: {
          if ("layout/item_enroll_0".equals(tag)) {
            return new ItemEnrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enroll is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLEXTAG: {
          if ("layout/item_flex_tag_0".equals(tag)) {
            return new ItemFlexTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flex_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHIRE: {
          if ("layout/item_hire_0".equals(tag)) {
            return new ItemHireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hire is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHWORKER: {
          if ("layout/item_search_worker_0".equals(tag)) {
            return new ItemSearchWorkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_worker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKONE: {
          if ("layout/item_work_one_0".equals(tag)) {
            return new ItemWorkOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKTHREE: {
          if ("layout/item_work_three_0".equals(tag)) {
            return new ItemWorkThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work_three is invalid. Received: " + tag);
        }
        // Last constant, 32. A layout added to the lookup table without its own case here would
        // reach the end of the switch and return null without any error.
        case  LAYOUT_ITEMWORKTWO: {
          if ("layout/item_work_two_0".equals(tag)) {
            return new ItemWorkTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work_two is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids the lookup does not know, and for a positive constant that has no matching
    // case.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array and
   * for every layout id. Its only other outcome is the RuntimeException when a known layout's
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; 0 means an id this mapper does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the inverse direction, turning a tag such as layout/frag_home_0 into
   * R.layout.frag_home through the nested table. It returns 0 for a null or unlisted tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns here, before InnerLayoutIdLookup is touched, so it never triggers that
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes it and fills its map. A miss yields
    // null, which is mapped to 0 before unboxing, so no NullPointerException arises.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name: ids 0 and 1 give _all and m, and SparseArray.get returns null
   * for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder whose table is built only when a caller first reads sKeys, because Java
   * initializes a nested class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, read only by getLayoutId. Like InnerBrLookup, it is
   * initialized on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key must be the same string the matching case in getDataBinder tests, and each value
     * the same resource id put into INTERNAL_LAYOUT_ID_LOOKUP. A tag then round-trips: getLayoutId
     * of layout/item_hire_0 gives R.layout.item_hire, which the sparse table turns into 27 and so
     * into the ItemHireBindingImpl case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      sKeys.put("layout/act_about_0", com.branelor.R.layout.act_about);
      sKeys.put("layout/act_big_picture_0", com.branelor.R.layout.act_big_picture);
      sKeys.put("layout/act_contact_info_0", com.branelor.R.layout.act_contact_info);
      sKeys.put("layout/act_hire_detail_0", com.branelor.R.layout.act_hire_detail);
      sKeys.put("layout/act_hire_manage_0", com.branelor.R.layout.act_hire_manage);
      sKeys.put("layout/act_job_info_0", com.branelor.R.layout.act_job_info);
      sKeys.put("layout/act_log_off_0", com.branelor.R.layout.act_log_off);
      sKeys.put("layout/act_map_0", com.branelor.R.layout.act_map);
      sKeys.put("layout/act_map_search_0", com.branelor.R.layout.act_map_search);
      sKeys.put("layout/act_person_info_0", com.branelor.R.layout.act_person_info);
      sKeys.put("layout/act_publish_0", com.branelor.R.layout.act_publish);
      sKeys.put("layout/act_publish_more_0", com.branelor.R.layout.act_publish_more);
      sKeys.put("layout/act_publish_success_0", com.branelor.R.layout.act_publish_success);
      sKeys.put("layout/act_report_0", com.branelor.R.layout.act_report);
      sKeys.put("layout/act_report_detail_0", com.branelor.R.layout.act_report_detail);
      sKeys.put("layout/act_report_record_0", com.branelor.R.layout.act_report_record);
      sKeys.put("layout/act_search_worker_0", com.branelor.R.layout.act_search_worker);
      sKeys.put("layout/act_worker_detail_0", com.branelor.R.layout.act_worker_detail);
      sKeys.put("layout/activity_login_0", com.branelor.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.branelor.R.layout.activity_main);
      sKeys.put("layout/frag_enroll_0", com.branelor.R.layout.frag_enroll);
      sKeys.put("layout/frag_hire_detail_0", com.branelor.R.layout.frag_hire_detail);
      sKeys.put("layout/frag_home_0", com.branelor.R.layout.frag_home);
      sKeys.put("layout/frag_mine_0", com.branelor.R.layout.frag_mine);
      sKeys.put("layout/item_enroll_0", com.branelor.R.layout.item_enroll);
      sKeys.put("layout/item_flex_tag_0", com.branelor.R.layout.item_flex_tag);
      sKeys.put("layout/item_hire_0", com.branelor.R.layout.item_hire);
      sKeys.put("layout/item_home_0", com.branelor.R.layout.item_home);
      sKeys.put("layout/item_search_worker_0", com.branelor.R.layout.item_search_worker);
      sKeys.put("layout/item_work_one_0", com.branelor.R.layout.item_work_one);
      sKeys.put("layout/item_work_three_0", com.branelor.R.layout.item_work_three);
      // Last of 32 entries, matching constant 32 and the final switch case.
      sKeys.put("layout/item_work_two_0", com.branelor.R.layout.item_work_two);
    }
  }
}
