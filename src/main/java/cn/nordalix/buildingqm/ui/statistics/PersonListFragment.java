/*
 * Lists the people of the current check task so one can be picked. The pick goes back to the host
 * activity as a RESULT_OK result with USER_ID, or with 0 from the clear button. onCreateView
 * builds the views, then loadUsers reads the task from TaskInfo and the type argument to fill
 * allUsers, tagging each user with a spelling key and sorting by it. displayedUsers is the list
 * that the click handler and the letter side bar index, and filterPersons narrows it. On each
 * resume the host SelectPersonActivity is handed this fragment.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.buildingqm.ui.SelectPersonActivity;
import cn.nordalix.buildingqm.ui.adapter.PersonAdapter;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.widget.ListSideBar;
import cn.nordalix.inspectionframework.widget.OnSideBarItemSelectListener;
import cn.nordalix.inspectionframework.widget.SideBarItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonListFragment extends BaseFragment
{
    private Context context;
    private CheckTask currentTask;
    private View rootView;
    ListView listView;
    private PersonAdapter personAdapter;
    /**
     * The same list object is handed to the adapter in loadPersons and later changed in place;
     * click positions index into it.
     */
    List<User> displayedUsers = new ArrayList<>();
    /**
     * The full sorted list from the last loadPersons; filterPersons always rebuilds from it.
     */
    private List<User> allUsers = new ArrayList<>();
    private ListSideBar sideBar;
    private TextView sideBarDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated anew on every call, and the users are reloaded each time.
        rootView = inflater.inflate(R.layout.fragment_person_list, container, false);
        context = getActivity();
        initViews();
        loadUsers();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SelectPersonActivity)getActivity()).setPersonListFragment(this);
    }

    private void loadUsers()
    {
        currentTask = TaskInfo.getInstance().getCheckTask();
        Bundle args = getArguments();
        String type;
        // Without arguments the repairer list is loaded.
        if (args != null) {
            type = args.getString("type");
        } else  {
            type = "TYPE_REPAIRER";
        }
        loadPersons(type);
    }

    private void initViews()
    {
        sideBar = (ListSideBar) rootView.findViewById(R.id.side_bar_person_list);
        sideBarDialog = (TextView) rootView.findViewById(R.id.tv_side_bar_dialog);
        sideBar.setDialogTextView(sideBarDialog);

        listView = (ListView) rootView.findViewById(R.id.lv_corrective_list);
        // Starts empty; loadPersons supplies the real list right after initViews.
        personAdapter = new PersonAdapter(context, /* empty */ Collections.<User>emptyList());
        listView.setAdapter(personAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user = displayedUsers.get(position);
                Intent intent = new Intent();
                intent.putExtra("USER_ID", user.getUser_id());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        sideBar.initLetters();
        sideBar.setOnTouchItemChangedListener(new OnSideBarItemSelectListener() {
            @Override
            public void onSideBarItemSelected(SideBarItem item) {
                // Scans from the top and stops at the first user whose key starts with the letter.
                // Because the list is sorted by that key, this is the start of the letter's block.
                // When nothing matches, the scroll position stays as it is.
                for (int i = 0; i < displayedUsers.size(); i++) {
                    String spell = displayedUsers.get(i).getSpell();
                    if (TextUtils.isEmpty(spell)) {
                        continue;
                    }
                    String ch = String.valueOf(spell.charAt(0)).toUpperCase();
                    if (ch.equals(item.getTitle())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

        rootView.findViewById(R.id.tv_clear_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A USER_ID of 0 tells the caller that the selection is cleared.
                intent.putExtra("USER_ID", 0L);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public void loadPersons(String queryType) {
        // TYPE_REPAIRER lists assignable users; any other type lists the task's users.
        if (queryType.equals("TYPE_REPAIRER")) {
            allUsers = UserPermissionManager.getInstance().getAssignableUsers(currentTask);
        } else {
            allUsers = UserPermissionManager.getInstance().getTaskUsers(currentTask);
        }

        for (User user : allUsers) {
            String spell = toSpellInitials(user.getRealname()).toUpperCase();
            // Names that yield no key get '#', which sorts before every letter because '#' has a
            // lower character code than 'A'.
            if (TextUtils.isEmpty(spell)) {
                user.setSpell("#");
            } else {
                user.setSpell(spell);
            }
        }

        // Sort the users by initials.
        Collections.sort(allUsers, new Comparator<User>() {
            @Override
            public int compare(User object1, User object2) {
                // Plain String order on the keys, so for example "#" comes before "A", which comes
                // before "B".
                return object1.getSpell().compareTo(object2.getSpell());
            }
        });

        displayedUsers.clear();
        displayedUsers.addAll(allUsers);
        personAdapter.setItems(displayedUsers);
    }

    /**
     * Case-sensitive substring match on the real name, keeping the sort order of allUsers; an
     * empty or null keyword restores the full list.
     */
    public void filterPersons(String keywords) {
        displayedUsers.clear();
        if (TextUtils.isEmpty(keywords)) {
            displayedUsers.addAll(allUsers);
        } else {
            List<User> filteredUsers = new ArrayList<>();
            for (User user : allUsers) {
                if (user.getRealname().contains(keywords)) {
                    filteredUsers.add(user);
                }
            }
            displayedUsers.addAll(filteredUsers);
        }

        // Only notifies the adapter, since the list given to setItems is this same displayedUsers
        // object.
        personAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first Latin letter of the string in upper case, or else the
     * concatenated pinyin of its characters.
     *
     * @param str
     *            the string to be converted.
     * @return its spell
     */
    private static String toSpellInitials(String str) {
        StringBuilder sb = new StringBuilder();

        // A Latin letter anywhere ends the scan and becomes the whole result, dropping any pinyin
        // gathered for earlier characters: "王Ab" gives "A". Otherwise every reading of each
        // character is appended, and characters without readings add nothing, so a name with no
        // readings at all gives an empty string.
        for (int i = 0; i < str.length(); i++) {
            if (("" + str.charAt(i)).matches("[A-Za-z]")) {
                return ("" + str.charAt(i)).toUpperCase();
            }

            String[] spells = pinyin.PinyinHelper.getPinyin(str.charAt(i));
            if (spells == null || spells.length <= 0) {
                continue;
            }

            for (String spell : spells) {
                sb.append(spell);
            }
        }
        return sb.toString();
    }
}
