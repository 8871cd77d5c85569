/*
 * Robolectric tests of ProjectTeamManager. Before each test, the preferences and the database are
 * initialised and a base set of data is saved: projects 1 and 2, and teams 10 and 11, with team 11
 * built with 10 as its second value. The tests then check how a team resolves to its top-level
 * team, and that saving a shorter project list removes the projects left out of it.
 */
package cn.nordalix.buildingqm.biz.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.framework.util.PreferenceHelper;

/** Projects and teams as the base-data sync stores them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTeamManagerTest {
    /**
     * The manager is a singleton shared across tests, so each test rebuilds its data in the method
     * below.
     */
    private final ProjectTeamManager manager = ProjectTeamManager.getInstance();

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(app);
        DatabaseManager.initializeInstance(app);
        manager.saveProjectsAndTeams(Arrays.asList(new Project(1L, 10L, "A", 0L, 0L), new Project(2L, 10L, "B", 0L, 0L)),
                Arrays.asList(new Team(10L, 0L, 0L, 0L), new Team(11L, 10L, 0L, 0L)));
    }

    @Test
    public void aTopLevelTeamIsItsOwnTeamAndASubTeamGivesItsParent() {
        // A team with no parent resolves to itself, while team 11 resolves to team 10.
        assertEquals(Long.valueOf(10), manager.getTeamOrParent(10L).getId());
        assertEquals(Long.valueOf(10), manager.getTeamOrParent(11L).getId());
    }

    @Test
    public void theServersProjectListIsCompleteSoMissingOnesAreDeleted() {
        // Only project 2 is sent this time, and no team list is passed.
        manager.saveProjectsAndTeams(Collections.singletonList(new Project(2L, 10L, "B", 0L, 0L)), null);
        // Project 1 is gone, so the id string holds only "2".
        assertEquals("2", manager.getAllProjectIds());
    }
}
