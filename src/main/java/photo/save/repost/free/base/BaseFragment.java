package photo.save.repost.free.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of MainActivity. mContext is static: it is the activity of the page whose view was built
 * last, and the DAO and the helpers read it from here.
 */
public abstract class BaseFragment extends Fragment {

    public static Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        return initView();
    }

    public abstract View initView();
}
