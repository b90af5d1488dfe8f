/*
 * Test helpers that find views by their exact text, either in the topmost showing dialog fragment
 * or on the activity's own window, and click them. Before each search the screen is measured and
 * laid out at a fixed size, so that lists bind their rows. Clicks first wait through
 * Screens.waitFor until the text is present, then wait once more after clicking. The date-range
 * helper works the framework DatePickerDialog fragments, and useDefaultPrinter copies the
 * business's default printer into the preferences and connects the print service.
 */
package com.example.epos_2021.tables;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;

/** Finds views by their text on a screen or in its open dialogs, as a user looks for them. */
final class Ui {

    private Ui() {
    }

    /** Lays the screen out (lists and pagers fill their rows on layout). */
    static View root(Activity activity) {
        // Measures and lays out the decor view at an exact 1280×800 on every call, so rows bound
        // since the last search are present.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        return root;
    }

    /** The topmost shown dialog fragment of the activity, searched through child managers. */
    static DialogFragment dialog(FragmentActivity activity) {
        return dialog(activity.getSupportFragmentManager());
    }

    /**
     * Scans the fragments in order and recurses into the child managers of added ones. A showing
     * dialog found later replaces an earlier one, so the last match, possibly nested, is the one
     * returned. Gives null when no dialog is showing.
     */
    private static DialogFragment dialog(FragmentManager fm) {
        DialogFragment found = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                found = (DialogFragment) f;
            }
            if (f.isAdded()) {
                DialogFragment inner = dialog(f.getChildFragmentManager());
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** The view showing this text (in the open dialog if any, else on the screen), or null. */
    static TextView find(FragmentActivity activity, String text) {
        DialogFragment d = dialog(activity);
        Dialog shown = d == null ? null : d.getDialog();
        // When a dialog is showing, only its window is searched, so text on the screen behind a
        // dialog cannot be found.
        View root = shown != null ? shown.getWindow().getDecorView() : root(activity);
        if (shown != null) {
            // The dialog window is laid out at a fixed 1000×700 so its lists bind their rows too.
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1000, 700);
        }
        return find(root, text);
    }

    /**
     * Depth-first search. A view that is not VISIBLE hides its whole subtree. The match is exact
     * and case-sensitive on the full text. Buttons and EditTexts are TextViews, so their labels
     * and contents match too.
     */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text and clicks it, or the nearest clickable view holding it. */
    static void click(FragmentActivity activity, String text) {
        // The view is found again after the wait, because the condition only reports that it
        // exists.
        Screens.waitFor(() -> find(activity, text) != null);
        View view = find(activity, text);
        // Climbs to the nearest ancestor with a click listener. If none has one, the loop stops at
        // the top view and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.waitFor(() -> true);
    }

    /** Clicks the view with this id in the row (nearest enclosing group) that shows the text. */
    static void clickIn(FragmentActivity activity, String text, int id) {
        Screens.waitFor(() -> find(activity, text) != null);
        View view = find(activity, text);
        // findViewById also checks the view itself. If no ancestor holds the id, getParent
        // eventually returns something that is not a View and the cast throws.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        Screens.waitFor(() -> true);
    }

    /** Picks the dates (month 0-based) in the screen's date range dialog and confirms. */
    static void pickRange(FragmentActivity activity, int[] from, int[] to) {
        // Months are 0-based, so {2026, 0, 1} is 1 January 2026. The from date is picked before
        // the to date, then btnConfirm in the range dialog applies them.
        click(activity, "Date range");
        View range = dialog(activity).getView();
        pickDate(activity, range, R.id.llFromDate, "FromPickerDialog", from);
        pickDate(activity, range, R.id.llToDate, "ToPickerDialog", to);
        range.findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> true);
    }

    @SuppressWarnings("deprecation")
    private static void pickDate(FragmentActivity activity, View range, int field, String tag, int[] date) {
        // The field opens a framework (android.app) dialog fragment, not a support one. That is
        // why it is looked up by tag on getFragmentManager, after executePendingTransactions has
        // added it.
        range.findViewById(field).performClick();
        activity.getFragmentManager().executePendingTransactions();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog)
                ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        picker.updateDate(date[0], date[1], date[2]);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
    }

    /** Makes the business's default printer (Sunmi in the sample) the device's, which no reachable screen saves. */
    static void useDefaultPrinter() {
        com.example.epos_2021.storageutils.MyPreferences prefs = com.example.epos_2021.MyApp.getInstance().myPreferences;
        // Every printer flagged is_default is saved in turn, so if there are several, the last one
        // saved wins.
        for (com.example.epos_2021.models.Printer p : prefs.getLoggedInAdmin().selected_business.printers) {
            if (p.is_default) prefs.saveDefaultPrinter(p);
        }
        // as the home screen binds a Sunmi default printer when it resumes
        com.example.epos_2021.comman.printer.AidlUtil.getInstance().connectPrinterService(org.robolectric.RuntimeEnvironment.getApplication());
        // Waits until the print service reports itself connected, so later prints have a printer.
        Screens.waitFor(() -> com.example.epos_2021.comman.printer.AidlUtil.getInstance().isConnect());
    }
}
