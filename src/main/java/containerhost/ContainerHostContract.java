package containerhost;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.CommuteContainer;

/** What a page made of containers (CommuteContainer) offers them. */
public interface ContainerHostContract {
    interface ContainerHost {
        Context getHostContext();

        FragmentManager getSupportFragmentManager();

        void showLoadingDialog(boolean cancelable);

        /** Builds the containers again, so they load their data anew. */
        void reloadData();

        /** A container's data is up to date: the loading dialog goes. */
        void refreshData();

        void notifyServerSwitchChanged(CommuteContainer container, boolean success);
    }
}
