/*
 * The bottom dialog works on its own copy of the list and reports every removal and every reorder
 * step through the listener, which has to mirror them in the caller's list. Removing the last row
 * closes the dialog.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.bean.Audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部弹窗：列出已选择的音频，可移除某一项，长按拖动调整顺序。构造时即显示。
 */
public class BottomDialog extends Dialog {

    public interface OnSelectionChangeListener {
        void onAudioRemoved(Audio audio);

        void onAudioListChanged(List<Audio> list);
    }

    // 弹窗自己的副本，回调再同步到调用方的列表
    private final List<Audio> items;
    private final OnSelectionChangeListener listener;

    /**
     * The dialog shows itself at the end of construction, and the selected list passed in is never
     * changed here.
     */
    public BottomDialog(Context context, List<Audio> selected, String type, OnSelectionChangeListener listener) {
        super(context);
        this.items = new ArrayList<>(selected);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null);
        setContentView(view);
        TextView title = view.findViewById(R.id.tv_bottom_title);
        // The title reads as a merge order when type is "LANSHU_UNI" and as the plain selection
        // otherwise; both append the drag hint.
        title.setText(("LANSHU_UNI".equals(type) ? "合并顺序" : "已选择") + "（长按拖动调整顺序）");

        RecyclerView recyclerView = view.findViewById(R.id.rv_bottom_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PickAdapter adapter = new PickAdapter();
        recyclerView.setAdapter(adapter);
        // Allows dragging up and down only. The swipe directions are 0, so onSwiped is never
        // reached and rows leave only through their remove button.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Called for each row the dragged item passes, swapping neighbours one step at a
                // time. The listener gets a fresh copy after every step, so it sees each
                // intermediate order, not only the final one.
                Collections.swap(items, from.getAdapterPosition(), to.getAdapterPosition());
                adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                listener.onAudioListChanged(new ArrayList<>(items));
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    private class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_select, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            // Reads the holder's position at click time because earlier removals shift rows after
            // binding. NO_POSITION means a layout update is pending, and the click is dropped.
            row.findViewById(R.id.tv_pick_remove).setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The removed Audio goes to the listener so the caller can drop the same item from
                // its own list.
                Audio audio = items.remove(position);
                notifyItemRemoved(position);
                listener.onAudioRemoved(audio);
                if (items.isEmpty()) {
                    dismiss();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row shows the name and the duration separated by two spaces.
            Audio audio = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_pick_name))
                    .setText(audio.getDisplayName() + "  " + audio.getDuration());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
