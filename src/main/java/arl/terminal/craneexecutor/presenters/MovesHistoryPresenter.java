/*
 * Loads the work-instruction log entries for the current port call from the injected repository,
 * sorted newest first. If loading or sorting throws, it falls back to an empty list, so the view
 * never receives null.
 */
package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.interfaces.IMovesHistoryView;
import arl.terminal.craneexecutor.common.interfaces.repository.IWorkInstructionsLogRepository;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MovesHistoryPresenter extends BasePresenter<IMovesHistoryView> {

	private static final Logger logger = LoggerFactory.getLogger(MovesHistoryPresenter.class);
	private IWorkInstructionsLogRepository repository;

	public MovesHistoryPresenter(IWorkInstructionsLogRepository repository) {
		this.repository = repository;
	}

	public List<WorkInstructionsLogEntry> getConfirmedContainerMoves() {
		List<WorkInstructionsLogEntry> result;

		try {
			result = repository.getByPortCallId(DataContext.getInstance().getCurrentPortCallId());

			// The list returned by the repository is sorted in place. The comparator compares rhs
			// to lhs, which orders action times descending. For example, an entry at 10:05 comes
			// before one at 10:00.
			Collections.sort(result, new Comparator<WorkInstructionsLogEntry>() {
				@Override
				public int compare(WorkInstructionsLogEntry lhs, WorkInstructionsLogEntry rhs) {
					return rhs.getActionTime().compareTo(lhs.getActionTime());
				}
			});

		}catch (Exception ex){
			// A null action time or a repository failure ends up here. It is logged and replaced
			// by an empty list instead of being propagated.
			logger.error("Error while getting WorkInstructionsLogEntry items from repository.", ex);
			result = new ArrayList<>();
		}

		return result;
	}
}
