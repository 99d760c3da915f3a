package zaldeRix;

import flap.MainMenu;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Input:
//
// Shows an input file of an application function, with a button that
// draws it as a state machine.
//
public class Input extends Tutorial
{
	static final long serialVersionUID = 1L;

	public Input( final MainMenu mm )
	{
		Button btnShowGraphic = new Button( Analyzer.MI_SHOWGRAPHIC );
		btnShowGraphic.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
				// file is read at click time, so it is the one last passed to load().
				mm.OpenFileAsGraphic( file );
			}
		} );
		add( "South", btnShowGraphic );
	}
}
