/*
 * Helpers shared by the base pages. layoutOf picks the first id that is a layout resource.
 * viewModelOf finds the page's AbsViewModel type argument by reflection and gets the instance from
 * a ViewModelProvider. TitleBar puts a hidden bar at the top of a vertical page and shows it once
 * it is given a title. The other two set the status-bar icon colour and open the login activity.
 */
package com.quavizo.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.zalradex.tsgame.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** What BaseActivity and BaseFragment share: layout pick, view model, title bar, status bar, login. */
final class PageSupport {
    private PageSupport() {
    }

    /** The first of the given ids that names a layout resource, or 0. */
    static int layoutOf(Context ctx, int... ids) {
        // The ids are tried in the order given. BaseActivity passes getLayoutId, getLayoutResId
        // and getContentViewId, so for (0, R.layout.x, R.id.y) the result is R.layout.x.
        for (int id : ids) {
            try {
                // An unknown id makes getResourceTypeName throw a RuntimeException, which is
                // caught so that id is skipped. Ids of other types, such as id or string, are
                // skipped as well.
                if (id != 0 && "layout".equals(ctx.getResources().getResourceTypeName(id))) return id;
            } catch (RuntimeException ignored) {
                // not a resource id
            }
        }
        return 0;
    }

    /** The view model of owner's type argument (the first AbsViewModel class met walking up), or null. */
    @SuppressWarnings("unchecked")
    static <T> T viewModelOf(ViewModelStoreOwner owner, Class<?> base) {
        // Walks from the concrete class up to base, but not into it, and reads each level's
        // generic superclass. For A extends BaseActivity<MyVm>, the first step sees
        // BaseActivity<MyVm> and finds MyVm.
        for (Class<?> c = owner.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            // A level whose superclass has no type arguments, such as a raw one, is skipped and
            // the walk goes one level up.
            if (!(t instanceof ParameterizedType)) continue;
            // Only the first type argument is checked.
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            // A generic view model such as Vm<X> is reduced to its raw class Vm.
            if (a instanceof ParameterizedType) a = ((ParameterizedType) a).getRawType();
            // Type variables, non-view-model classes and abstract classes are passed over. For
            // B<T> extends BaseActivity<T>, that level gives T and the walk goes on.
            if (a instanceof Class && AbsViewModel.class.isAssignableFrom((Class<?>) a)
                    && !java.lang.reflect.Modifier.isAbstract(((Class<?>) a).getModifiers())) {
                // The owner must be an Activity or an androidx Fragment; any other owner fails the
                // cast. For a fragment, requireContext throws if it is not attached.
                Context ctx = owner instanceof Activity ? (Activity) owner
                        : ((androidx.fragment.app.Fragment) owner).requireContext();
                // The Application factory builds AndroidViewModel subclasses with the Application
                // and other view models with their no-argument constructor.
                ViewModelProvider.Factory f = ViewModelProvider.AndroidViewModelFactory
                        .getInstance((android.app.Application) ctx.getApplicationContext());
                // ViewModelProvider gives back the instance already stored for this class in the
                // owner, so a recreated owner gets the same view model.
                return (T) new ViewModelProvider(owner, f).get((Class<? extends ViewModel>) a);
            }
        }
        // Null when no level names a concrete AbsViewModel. BaseActivity then leaves viewModel
        // null.
        return null;
    }

    static void lightStatusBar(Activity activity, boolean light) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    static void openLogin(Context ctx) {
        // A null context does nothing.
        if (ctx != null) ctx.startActivity(new Intent(ctx, AuditLoginActivity.class));
    }

    /** The title bar (layout base_title_bar) put on top of a vertical page layout; it shows once inited or titled. */
    static final class TitleBar {
        final View root, back, line;
        final TextView title;

        TitleBar(ViewGroup page, Runnable onBack) {
            root = LayoutInflater.from(page.getContext()).inflate(R.layout.base_title_bar, page, false);
            back = root.findViewById(R.id.base_title_back);
            title = root.findViewById(R.id.base_title_text);
            line = root.findViewById(R.id.base_title_line);
            back.setOnClickListener(v -> onBack.run());
            // Added at index 0, so the bar sits above the content host that is already in the
            // page.
            page.addView(root, 0);
            // Starts hidden. Calling init or setTitle makes it visible.
            root.setVisibility(View.GONE);
        }

        void init(String text, boolean showBack) {
            root.setVisibility(View.VISIBLE);
            // Only init changes the back button's visibility.
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            setTitle(text);
        }

        void setTitle(String text) {
            // Setting a title also shows the bar. The back button keeps whatever visibility it
            // already has.
            root.setVisibility(View.VISIBLE);
            title.setText(text);
        }
    }
}
