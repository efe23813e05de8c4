package com.baidu.idl.face.example.fragment;

import androidx.fragment.app.Fragment;

/**
 * The card reading screen of the manual entry; nothing starts that entry, so it shows nothing.
 */
public class InputOCRFragment extends Fragment {
}
