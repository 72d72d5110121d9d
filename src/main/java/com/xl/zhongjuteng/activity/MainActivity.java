/*
 * Hosts four tab fragments in R.id.fl_content. They are added once with the tags tab0 to tab3 and
 * switched by hide and show instead of replace, so each tab keeps its views and state. The index
 * of the visible tab lives in current, which drives both the transactions and the colour of the
 * four bottom nav labels.
 */
package com.xl.zhongjuteng.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.fragment.Tab1Fragment;
import com.xl.zhongjuteng.fragment.Tab2Fragment;
import com.xl.zhongjuteng.fragment.Tab3Fragment;
import com.xl.zhongjuteng.fragment.Tab4Fragment;

/**
 * 主页：底部四个标签切换 首页、资讯、消息、我的；其余页面加在 R.id.fl_top
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Fresh instances at construction; onCreate swaps in the fragment the manager restored under
     * the same tag, so the array always points at the attached ones.
     */
    private final Fragment[] tabs = {new Tab1Fragment(), new Tab2Fragment(), new Tab3Fragment(), new Tab4Fragment()};
    private final int[] navIds = {R.id.nav_home, R.id.nav_news, R.id.nav_message, R.id.nav_me};
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // A re-created activity gets its tabs back from the fragment manager, as shown or hidden.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs[i] = restored;
                if (!restored.isHidden()) {
                    current = i;
                }
            } else {
                transaction.add(R.id.fl_content, tabs[i], "tab" + i);
                // On a fresh start current is 0, so tab0 is shown and the other three are added
                // hidden.
                if (i != current) {
                    transaction.hide(tabs[i]);
                }
            }
            // The loop variable isn't effectively final, so the lambda captures a copy.
            int index = i;
            findViewById(navIds[i]).setOnClickListener(v -> showTab(index));
        }
        transaction.commit();
        updateNav();
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        // Hides the old tab before current moves, so tabs[current] still names the one being
        // hidden.
        getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commit();
        current = index;
        updateNav();
    }

    private void updateNav() {
        // Colours the current label primary and the others hui; each nav id must be a TextView or
        // the cast throws.
        for (int i = 0; i < navIds.length; i++) {
            ((TextView) findViewById(navIds[i])).setTextColor(ContextCompat.getColor(this, i == current ? R.color.primary : R.color.hui));
        }
    }
}
