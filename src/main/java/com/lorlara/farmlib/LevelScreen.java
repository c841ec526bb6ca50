package com.lorlara.farmlib;

import com.lorlara.farmlib.ui.BirdsActivity;

/** The level screen; as a {@link BirdsActivity} it plays the theme song. */
public class LevelScreen extends BirdsActivity {
}
