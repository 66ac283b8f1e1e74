package arl.terminal.craneexecutor.common.interfaces;

/**
 * Базовый интерфейс для взаимодействия
 * с реализациями отображения по принципу MVP
 *
 */
public interface IView {
}
