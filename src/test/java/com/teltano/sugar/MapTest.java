/*
 * Robolectric tests of the Sugars map file calls: the map update download, copying the default map
 * out of the assets, and listing folders. In the update test the GameServer answers from a
 * temporary folder and AsyncTask work runs on the calling thread, so each checkMapUpdate has
 * finished when it returns.
 */
package com.teltano.sugar;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltano.walker.TestApp;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mapUpdateWritesTheMapAndTellsTheGameItsBuild() throws Exception {
        File root = temp.newFolder("server");
        Files.writeString(new File(root, "maps.dat").toPath(), "new map");
        // The .build file beside the map holds its build; 7 here reaches the game as
        // nativeUpdateMap 7.
        Files.writeString(new File(root, "maps.dat.build").toPath(), "7");
        GameServer server = GameServer.start(root);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestApp.start();
        File map = temp.newFile("maps.dat");
        try {
            Sugars.checkMapUpdate(map.getPath(), "http://www.gamestudio.example/maps.dat");
            assertEquals("new map", Files.readString(map.toPath()));
            assertEquals(List.of("nativeUpdateMap 7"), log("game"));

            Files.writeString(map.toPath(), "old map");
            // A missing map leaves the old file in place and tells the game nothing more.
            Sugars.checkMapUpdate(map.getPath(), "http://www.gamestudio.example/missing.dat");
            assertEquals("old map", Files.readString(map.toPath()));
            assertEquals(1, log("game").size());

            Files.writeString(new File(root, "nobuild.dat").toPath(), "map without build");
            // A map without its .build file is not applied either, so the build file is required.
            Sugars.checkMapUpdate(map.getPath(), "http://www.gamestudio.example/nobuild.dat");
            assertEquals("old map", Files.readString(map.toPath()));
            assertEquals(1, log("game").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void defaultMapComesFromTheAssets() throws Exception {
        TestApp.start();
        File map = new File(temp.getRoot(), "maps.dat");
        assertTrue(Sugars.copyDefaultMap(map.getPath()));
        assertEquals("MAPS\n", Files.readString(map.toPath()));
        // The copy fails, returning false, when the target folder none does not exist.
        assertFalse(Sugars.copyDefaultMap(new File(temp.getRoot(), "none/maps.dat").getPath()));
    }

    @Test
    public void listDirGivesAssetsByTheirPathAndFilesAbsolute() throws Exception {
        TestApp.start();
        // Asset folders are named with an assets/ prefix and their entries come back without it,
        // so assets/levels gives levels/1.dat; real folders give absolute paths and a missing one
        // gives null.
        assertArrayEquals(new String[] {"levels/1.dat"}, Sugars.listDir("assets/levels"));
        File file = temp.newFile("a.dat");
        assertArrayEquals(new String[] {file.getAbsolutePath()}, Sugars.listDir(temp.getRoot().getPath()));
        assertNull(Sugars.listDir(new File(temp.getRoot(), "none").getPath()));
    }
}
