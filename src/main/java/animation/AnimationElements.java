/*
 * Runnable that advances a Box's frame on each run, keeping its own counter that restarts, without
 * a step, at the sequence length minus one.
 */
package animation;

import hero.Box;

//============== Выполняет анимацию кузова===========//
public class AnimationElements implements Runnable{
	private Box box;
	private int frame;
	//============Конструктор===================//
	public AnimationElements(final Box box) {
		this.box = box;
		this.frame = 0;
	}

	@Override
	public void run() {
		if(frame < box.getFrameSequenceLength() - 1){
			box.nextFrame();
		} else {
			frame = 0;
		}
		
		frame++;
	}	
}
