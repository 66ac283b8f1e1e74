package arl.terminal.craneexecutor.common.interfaces;

import android.view.View;

/**
 * Интерфейс для управления поиском по содержимому страницы
 **/
public interface ISearchableInterface {
    void SearchStringInContent(View currentView , String value);
}
