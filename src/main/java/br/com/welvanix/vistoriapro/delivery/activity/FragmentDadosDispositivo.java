/*
 * A settings page whose spinner lists the panoramic camera addresses from a string resource array.
 * It preselects the saved index from preferences. onCreateView injects, inflates the layout, tints
 * the background for dark mode, wraps each address in CameraIP and shows it through an anonymous
 * ListaSelecaoAdapter.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.adapter.ListaSelecaoAdapter;
import br.com.welvanix.vistoriapro.delivery.util.DarkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Settings tab for the device: the panoramic IP camera's address, chosen from the known ones.
 */
public class FragmentDadosDispositivo extends Fragment {

    @Inject
    public SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs in onCreateView, so sharedPreferences is null until the first view is
        // created.
        ApplicationContext.getComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_layout_dados_dispositivo, container, false);
        // A single flag drives both the background tint and the adapter's dark layouts, so both
        // always agree.
        boolean dark = DarkUtil.isAtivado(sharedPreferences);
        if (dark)
            view.setBackgroundColor(getResources().getColor(R.color.greyDark));

        // One CameraIP per array entry, in array order, so spinner position i corresponds to
        // resource entry i.
        List<CameraIP> cameras = new ArrayList<>();
        for (String url : getResources().getStringArray(R.array.enderecos_camera_panoramica))
            cameras.add(new CameraIP(url));

        Spinner spinnerEnderecoCameraPanoramica = view.findViewById(R.id.spinnerEnderecoCameraPanoramica);
        spinnerEnderecoCameraPanoramica.setAdapter(new ListaSelecaoAdapter<CameraIP>(requireContext(), cameras, dark) {
            @Override
            protected String getNome(CameraIP camera) {
                return camera.getURL();
            }
        });
        // The stored index, 0 when "IPCameraPanoramicaIndex" is unset, selects that row; for
        // example, 2 selects the third address. This fragment only reads the index.
        spinnerEnderecoCameraPanoramica.setSelection(sharedPreferences.getInt("IPCameraPanoramicaIndex", 0));
        return view;
    }

    /**
     * Wraps a URL string so the generic adapter can name each row through getURL.
     */
    public static class CameraIP {
        private final String url;

        public CameraIP(String url) {
            this.url = url;
        }

        public String getURL() {
            return url;
        }
    }
}
