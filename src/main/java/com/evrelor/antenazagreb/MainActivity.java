/*
 * Hosts the app's five content pages in a view pager driven by a custom bottom tab bar, plus a top
 * bar with a lazily built side drawer and a messaging shortcut. In onCreate it asks for
 * notification permission, fixes phone orientation, builds the page list whose positions the tab
 * handlers and casts rely on, and selects the live page. A handler binds RadioService shortly
 * after each resume, and onPause unbinds or stops it depending on whether any player is playing,
 * broadcasting a service-changed intent to listeners. Notification intents carrying a news id
 * switch to the catch-up page and open that item.
 */
package com.evrelor.antenazagreb;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;

import com.evrelor.antenazagreb.adapter.ViewPagerAdapter;
import com.evrelor.antenazagreb.databinding.ActivityMainBinding;
import com.evrelor.antenazagreb.databinding.TabBarItemBinding;
import com.evrelor.antenazagreb.databinding.TopBarItemBinding;
import com.evrelor.antenazagreb.fragments.CatchUpMasterFragment;
import com.evrelor.antenazagreb.fragments.FragmentExclusive;
import com.evrelor.antenazagreb.fragments.FragmentKanali;
import com.evrelor.antenazagreb.fragments.FragmentLive;
import com.evrelor.antenazagreb.fragments.PlaylistMasterFragment;
import com.evrelor.antenazagreb.models.Channel;
import com.evrelor.antenazagreb.network.APIClient;
import com.evrelor.antenazagreb.radio.RadioService;
import com.evrelor.antenazagreb.views.DrawerView;

import java.util.ArrayList;
import java.util.List;

/**
 * fragmentList and the tab bar must stay in step: index 0 is the exclusive page, 1 channels, 2
 * live, 3 playlist and 4 catch-up. Handlers and setLiveChannel cast by these indexes, so
 * reordering the list breaks them.
 */
public class MainActivity extends AppCompatActivity{
    ActivityMainBinding binding;
    DrawerView drawerView;
    public RadioService radioService;
    public boolean isServiceBound = false;
    TabBarItemBinding tabBarItemBinding;
    TopBarItemBinding topBarItemBinding;
    List<Fragment> fragmentList = new ArrayList<>();
    private Intent serviceIntent;
    /**
     * Used only for the delayed service bind, so onPause can clear all its callbacks without
     * touching other posted work.
     */
    private final Handler bindHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows an explanation dialog first when the system asks for a rationale, otherwise requests
     * directly. Nothing happens if the permission is already granted.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return;
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Antena Zagreb");
                // Not cancelable, so the user must pick one of the two buttons; only "OK" leads to
                // the system prompt.
                builder.setCancelable(false);
                builder.setMessage("Antena Zagreb Vam želi prikazivati notifikacije kako bi bili obaviješteni o najnovijim vijestima");
                builder
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }
                        });
                builder.setNegativeButton("Ne, hvala", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before any launch call from onCreate. A denial only shows a toast; the app
     * keeps working.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!isGranted) {
                    Toast.makeText(MainActivity.this, "Antena Zagreb neće prikazivati notifikacije", Toast.LENGTH_LONG).show();
                }
            });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and before the content view is set.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        askNotificationPermission();
        // Phones are locked to portrait; large and extra-large screens may rotate.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // The tab bar views are bound from the activity root, while the top bar is bound from the
        // included toolbar's root.
        tabBarItemBinding = TabBarItemBinding.bind(binding.getRoot());
        topBarItemBinding = TopBarItemBinding.bind(binding.topBarToolbar.getRoot());
        setContentView(binding.getRoot());
        fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentExclusive());
        fragmentList.add(new FragmentKanali());
        fragmentList.add(new FragmentLive());
        fragmentList.add(new PlaylistMasterFragment());
        fragmentList.add(new CatchUpMasterFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(viewPagerAdapter);
        // Starts on the live page (index 2).
        binding.viewPager.setCurrentItem(2);
        // With five pages, a limit of 4 keeps every page alive from any position, so the fragment
        // instances stay attached while the user swipes.
        binding.viewPager.setOffscreenPageLimit(4);
        topBarItemBinding.menuBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer and its dimming cover are built on the first tap and reused
                // afterwards.
                if (drawerView == null) {
                    drawerView = inflateDrawerView();
                }
                drawerView.showView();
            }
        });
        topBarItemBinding.imageWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://api.whatsapp.com/send?phone=385000000000");
            }
        });
        // Each tab handler highlights its own icon and label, darkens the other four, then moves
        // the pager. The exclusive tab also asks its fragment to reload through getExclusive on
        // every tap.
        tabBarItemBinding.exclusiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBarItemBinding.tabExclusive.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.icon_bright));
                tabBarItemBinding.tabKanali.setColorFilter(null);
                tabBarItemBinding.tabLive.setColorFilter(null);
                tabBarItemBinding.tabPlaylist.setColorFilter(null);
                tabBarItemBinding.tabCatchUp.setColorFilter(null);

                tabBarItemBinding.textViewExclusive.setTextColor(getResources().getColor(R.color.icon_bright));
                tabBarItemBinding.textViewKanali.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewLive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewPlaylist.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewCatchup.setTextColor(getResources().getColor(R.color.icon_dark));

                binding.viewPager.setCurrentItem(0);
                FragmentExclusive fragmentExclusive = (FragmentExclusive) fragmentList.get(0);
                fragmentExclusive.getExclusive();
            }
        });
        tabBarItemBinding.kanaliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBarItemBinding.tabExclusive.setColorFilter(null);
                tabBarItemBinding.tabKanali.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.icon_bright));
                tabBarItemBinding.tabLive.setColorFilter(null);
                tabBarItemBinding.tabPlaylist.setColorFilter(null);
                tabBarItemBinding.tabCatchUp.setColorFilter(null);

                tabBarItemBinding.textViewExclusive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewKanali.setTextColor(getResources().getColor(R.color.icon_bright));
                tabBarItemBinding.textViewLive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewPlaylist.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewCatchup.setTextColor(getResources().getColor(R.color.icon_dark));

                binding.viewPager.setCurrentItem(1);
            }
        });
        tabBarItemBinding.liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBarItemBinding.tabExclusive.setColorFilter(null);
                tabBarItemBinding.tabKanali.setColorFilter(null);
                tabBarItemBinding.tabLive.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.icon_bright));
                tabBarItemBinding.tabPlaylist.setColorFilter(null);
                tabBarItemBinding.tabCatchUp.setColorFilter(null);

                tabBarItemBinding.textViewExclusive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewKanali.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewLive.setTextColor(getResources().getColor(R.color.icon_bright));
                tabBarItemBinding.textViewPlaylist.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewCatchup.setTextColor(getResources().getColor(R.color.icon_dark));
                binding.viewPager.setCurrentItem(2);
            }
        });
        tabBarItemBinding.playlistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playlist tab while already on it pops that page back to its root
                // screen and returns before recoloring; any failure there is ignored.
                if (binding.viewPager.getCurrentItem() == 3) {
                    try {
                        PlaylistMasterFragment playlistMasterFragment = (PlaylistMasterFragment) fragmentList.get(3);
                        playlistMasterFragment.popToRoot();
                    } catch (Exception ignore) {}
                    return;
                }
                tabBarItemBinding.tabExclusive.setColorFilter(null);
                tabBarItemBinding.tabKanali.setColorFilter(null);
                tabBarItemBinding.tabLive.setColorFilter(null);
                tabBarItemBinding.tabPlaylist.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.icon_bright));
                tabBarItemBinding.tabCatchUp.setColorFilter(null);

                tabBarItemBinding.textViewExclusive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewKanali.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewLive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewPlaylist.setTextColor(getResources().getColor(R.color.icon_bright));
                tabBarItemBinding.textViewCatchup.setTextColor(getResources().getColor(R.color.icon_dark));
                binding.viewPager.setCurrentItem(3);
            }
        });
        tabBarItemBinding.catchUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same re-tap behaviour as the playlist tab: already on page 4 means pop to root
                // and stop.
                if (binding.viewPager.getCurrentItem() == 4) {
                    try {
                        CatchUpMasterFragment catchUpMasterFragment = (CatchUpMasterFragment) fragmentList.get(4);
                        catchUpMasterFragment.popToRoot();
                    } catch(Exception ignore) {}
                    return;
                }
                tabBarItemBinding.tabExclusive.setColorFilter(null);
                tabBarItemBinding.tabKanali.setColorFilter(null);
                tabBarItemBinding.tabLive.setColorFilter(null);
                tabBarItemBinding.tabPlaylist.setColorFilter(null);
                tabBarItemBinding.tabCatchUp.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.icon_bright));

                tabBarItemBinding.textViewExclusive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewKanali.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewLive.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewPlaylist.setTextColor(getResources().getColor(R.color.icon_dark));
                tabBarItemBinding.textViewCatchup.setTextColor(getResources().getColor(R.color.icon_bright));

                binding.viewPager.setCurrentItem(4);
            }
        });
        // Simulated tap so the tab highlighting matches the pager's starting page 2.
        tabBarItemBinding.liveLayout.performClick();
        // The launch intent may come from a notification; it is handled with a 1000 ms delay so
        // the pages have time to be created.
        checkNotification(getIntent(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, on the main thread, 500 ms later unless onPause cancels it first.
        // serviceIntent is therefore set only once that delay ends. isServiceBound records whether
        // the bind request was accepted.
        bindHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    serviceIntent = RadioService.Companion.newIntent(MainActivity.this);
                    startService(serviceIntent);
                    isServiceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception ignore) { }
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing with a null token drops every queued bind runnable, so a pause within 500 ms of
        // resume leaves the service unbound and untouched.
        bindHandler.removeCallbacksAndMessages(null);
        // While any of the three players is playing, the service is only unbound and playback
        // continues. Only when all three are idle is it stopped as well. A bind whose service has
        // not connected yet is only undone.
        if (radioService != null) {
            unbindService(
                    !radioService.liveExoPlayer.isPlaying() &&
                            !radioService.channelsExoPlayer.isPlaying() &&
                            !radioService.playlistExoPlayer.isPlaying());
        } else if (isServiceBound) {
            unbindService(false);
        }
    }

    /**
     * stop=true means stop the service too. The order is stopSelf, then unbind if bound, then
     * stopService. "service-changed" is broadcast in every case.
     */
    private void unbindService(boolean stop) {
        // The private overload; the inner unbindService(serviceConnection) call resolves to the
        // framework method because its argument is a ServiceConnection.
        if (radioService != null && stop) {
            radioService.stopSelf();
        }
        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }
        if (stop) {
            stopService(serviceIntent);
        }
        sendBroadcast(new Intent(MyApplication.SERVICE_CHANGED));
    }

    /**
     * The binder cast works only because RadioService returns a RadioBinder from the same process.
     * Connection and disconnection both broadcast so receivers can refresh their view of the
     * service.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RadioService.RadioBinder radioBinder = (RadioService.RadioBinder) service;
            radioService = radioBinder.getServiceInstance();
            sendBroadcast(new Intent(MyApplication.SERVICE_CHANGED));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sendBroadcast(new Intent(MyApplication.SERVICE_CHANGED));
        }
    };

    private boolean isTablet() {
        // Compares the masked screen size bits against SCREENLAYOUT_SIZE_LARGE: a normal phone
        // (size 2) is below large (3) and returns false, while large (3) and extra-large (4)
        // return true.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Public so code outside this class can toggle the shared progress overlay from the included
     * progress bar layout.
     */
    public void showProgressBar() {
        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        binding.progressBar.progressBar.setVisibility(View.GONE);
    }

    /**
     * When no installed app can handle the view intent, the exception is swallowed and the tap
     * does nothing.
     */
    public void openLink(String link) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException ignore) {}
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity are handled at once, with no delay.
        checkNotification(intent, false);
    }

    /**
     * The id is read first as a string extra, then as an int extra defaulting to 0, and "0" means
     * nothing to open. For example, an int extra 57 becomes "57" and opens that news item, while a
     * missing extra becomes "0" and is skipped.
     */
    private void checkNotification(Intent intent, boolean isFirst) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String newsId = intent.getStringExtra(MyApplication.NEWS_ID);
                if (newsId == null) newsId = intent.getIntExtra(MyApplication.NEWS_ID, 0) + "";
                if (!newsId.equals("0")) {
                    // The simulated tab tap moves to page 4 (or only pops if already there);
                    // popToRoot is then called again so the news item always opens from the root
                    // screen.
                    tabBarItemBinding.catchUpLayout.performClick();
                    CatchUpMasterFragment catchUpMasterFragment = (CatchUpMasterFragment) fragmentList.get(4);
                    catchUpMasterFragment.popToRoot();
                    catchUpMasterFragment.openNewsFromNotification(newsId);
                }
            }
        }, isFirst ? 1000 : 0);

    }

    private DrawerView inflateDrawerView() {
        final DrawerView drawerView = new DrawerView(MainActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        drawerView.setLayoutParams(layoutParams);

        // A clickable, 60% black overlay (alpha (int)(255 * 0.6) = 153) that swallows taps on the
        // content beneath the drawer.
        View coverView = new View(MainActivity.this);
        coverView.setClickable(true);
        coverView.setBackgroundColor(Color.argb((int) (255 * 0.6), 0, 0, 0));
        // The cover is added before the drawer, so in the RelativeLayout the drawer is drawn on
        // top of it.
        binding.rootView.addView(coverView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        coverView.setVisibility(View.GONE);

        drawerView.setCoverView(coverView);
        // The drawer holds these params, so the top rule takes effect when addView runs.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rootView.addView(drawerView);
        // Both views start hidden; showView on the first menu tap is what brings the drawer up.
        drawerView.setVisibility(View.GONE);
        return drawerView;
    }

    /**
     * While the drawer is visible, back only hides it; in every other case, including before the
     * drawer exists, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (drawerView == null) {
            super.onBackPressed();
        } else {
            if (drawerView.getVisibility() == View.VISIBLE) {
                drawerView.hideView();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Forwards the chosen channel to the live page at index 2.
     */
    public void setLiveChannel(Channel channel) {
        FragmentLive fragmentLive = (FragmentLive) fragmentList.get(2);
        fragmentLive.setLiveChannel(channel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared API client's cache once the activity is destroyed.
        APIClient.Companion.getShared().clearCache();
    }
}
