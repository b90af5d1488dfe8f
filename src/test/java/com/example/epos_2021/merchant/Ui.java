/*
 * Static helpers that let the merchant tests act on screens by visible text, as a user would.
 * Lookups search the innermost showing dialog first and then the activity window. Taps click the
 * found view and then drain the main looper, so the click's effects are in place before the next
 * step. The class also seeds the back end with paid payment links, binds and selects the printer,
 * collects printed text and renders every adapter row of a list to text.
 */
package com.example.epos_2021.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.epos_2021.Screens;

/** Finds and taps what the user sees by its text, and the dialogs the screens open. */
public final class Ui {

    private Ui() {
    }

    /** Taps the shown view whose text is exactly the given one (in the activity or an open dialog). */
    public static void tap(FragmentActivity activity, String text) {
        // Waits first, because the view may appear only after pending work such as a fragment
        // change finishes.
        Screens.waitFor(() -> find(activity, text) != null);
        View view = find(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Running the main looper until idle executes posted work, such as dialogs or fragments
        // opened by the click, so the next lookup can see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text inside the view of the given id (e.g. the Payments menu). */
    public static void tap(FragmentActivity activity, int rootId, String text) {
        Screens.waitFor(() -> activity.findViewById(rootId) != null && find(activity.findViewById(rootId), text) != null);
        // Unlike the text-only tap, the found view is clicked as it is, without climbing to a
        // listener.
        find(activity.findViewById(rootId), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(FragmentActivity activity, String text) {
        // The dialog is searched first, so a label shared by a dialog and the screen behind it,
        // such as Done, resolves to the dialog.
        DialogFragment dialog = dialog(activity.getSupportFragmentManager());
        if (dialog != null && dialog.getDialog() != null) {
            View v = find(dialog.getDialog().getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        // Skips any view that is not VISIBLE together with its whole subtree. Matching is an exact
        // full-text comparison, depth first in child order, and the first match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The innermost shown dialog fragment. */
    public static DialogFragment dialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            // Child fragment managers are searched before the fragment itself, so a dialog opened
            // from inside another fragment wins over its parent.
            DialogFragment inner = dialog(f.getChildFragmentManager());
            if (inner != null) return inner;
            // Only a DialogFragment whose dialog exists and is showing counts; fragments that are
            // not added are skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return (DialogFragment) f;
        }
        return null;
    }

    /** Types into the view of the given id inside the shown dialog. */
    public static void typeInDialog(FragmentActivity activity, int id, String text) {
        Screens.waitFor(() -> dialog(activity.getSupportFragmentManager()) != null);
        ((TextView) dialog(activity.getSupportFragmentManager()).getDialog().findViewById(id)).setText(text);
    }

    public static String texts(Activity activity) throws Exception {
        return Screens.save(activity, "last");
    }

    /** A customer pays a payment link of the given amount by card: one card transaction at the back end. */
    public static void cardPayment(backend.BackendServer server, double amount) {
        // Creates the payment_links array on first use.
        if (!server.data.has("payment_links")) server.data.add("payment_links", new com.google.gson.JsonArray());
        com.google.gson.JsonObject link = new com.google.gson.JsonObject();
        // The id comes from the current array size, so the first link is pl0 and the second pl1;
        // ids stay unique only while no link is removed.
        String id = "pl" + server.data.getAsJsonArray("payment_links").size();
        link.addProperty("id", id);
        link.addProperty("amount", amount);
        server.data.getAsJsonArray("payment_links").add(link);
        // Paying the link is what creates the card transaction the merchant screens list.
        server.payPaymentLink(id);
    }

    /** The shown views of the given id under root, in layout order (e.g. the checkbox of each row). */
    public static java.util.List<View> all(View root, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        // Follows the same visibility rule as find, so rows hidden in a gone container are not
        // counted.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The text the printer stand-ins received, one line per command. */
    public static String printed() {
        StringBuilder out = new StringBuilder();
        // Iterates while holding the list's own monitor, so an append from another thread that
        // also takes this lock cannot interleave with the read.
        synchronized (standin.PrintRecord.entries) {
            for (standin.PrintRecord.Entry e : standin.PrintRecord.entries)
                if (e.kind == standin.PrintRecord.Kind.TEXT) out.append(java.util.Arrays.toString(e.args)).append('\n');
        }
        return out.toString();
    }

    /** Answers the bind to the built-in printer service with its stand-in (call before the app starts). */
    public static void attachSunmiPrinter() {
        Screens.bindBuiltInPrinter();
        // Clears earlier prints so a test sees only its own output.
        standin.PrintRecord.entries.clear();
    }

    /** Sets the business's default printer (Sunmi T2 in the sample) as the device's printer, which no screen of the app saves. */
    public static void useDefaultPrinter() {
        com.example.epos_2021.storageutils.MyPreferences prefs = com.example.epos_2021.MyApp.getInstance().myPreferences;
        // Saves every printer flagged as default, so with several the last one is kept; with none
        // nothing is saved.
        for (com.example.epos_2021.models.Printer p : prefs.getLoggedInAdmin().selected_business.printers)
            if (p.is_default) prefs.saveDefaultPrinter(p);
        // bound as HomeActivity.checkPrinterConnectivity binds it for a Sunmi default printer
        com.example.epos_2021.comman.printer.AidlUtil.getInstance().connectPrinterService(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Every row of a list as its adapter shows it (also the rows scrolled out of view), texts joined by new lines. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String rows(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder out = new StringBuilder();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        // Each position gets a freshly created and bound holder rather than the laid-out children,
        // which is why rows scrolled out of view are included.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(Screens.texts(holder.itemView));
        }
        return out.toString();
    }
}
