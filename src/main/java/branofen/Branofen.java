package branofen;

import java.util.Random;

public class Branofen {
	double []prob;	
	double d;	// distancia
	double r;	// = a/lambda (anchura/longitud onda)

	
	int N;		//N  : número de contadores (es par)

	double area;
	static final int INFINITO=24;
	Random rnd;
			
	public Branofen (int _N, double d, double r) {	//constructor
		rnd=new Random();
		
		N=_N;
		if (_N%2==1) N=_N+1;
		this.d=d;
		this.r=r;
		
		prob= new double[N+1];
		area =0.0;
		
		// Built only while N/2 < INFINITO. Strips are one detector wide, and area sums both sides
		// out to 23.5, so prob[N] stays below 1.
		if ( (N/2) < INFINITO) {		// Hay que calcular el area -> La integral
			double probAux []= new double [INFINITO];
			probAux [0] = integral(0.0, 0.5, 10);
			for (int i=1; i < INFINITO; i++)
				probAux[i] = integral(i-1 + 0.5,i + 0.5,20);
			for (int i=0; i < INFINITO; i++)
				area = area + 2*probAux[i];
			prob[N/2]= 2*probAux[0]/area;
			for (int  i=0; i < N/2; i++)
				prob[i]= prob[N-i]=probAux[N/2 - i]/area;
			// Makes prob cumulative; N=2 gives p1, p1+2p0, 2p1+2p0, each over area.
			for (int i=1; i <= N; i++)
				prob[i] = prob[i] + prob [i-1];
		}
		
	}
	
	// la función a integrar
	double f(double x){
		
		// para x=0, f da directamente 1
		double u= Math.PI * r * x /( Math.sqrt(x*x +d*d) );
		// Avoids 0/0 at the centre, where the limit is 1.
		if (u==0) return 1.0;
		
		return Math.sin(u) * Math.sin(u) /(u * u);
	}
		
	// integración numérica por el método de Simpson (n par)
	double integral(double a, double b, int n) {
		double h= (b-a) / n;		
		// n must be even; f(b-h) is the last odd point, which the loop stops short of.
		double s=f(a)+f(b)+4*f(b-h);
		
		for (int i=1; i<n-2; i+=2)
			s=s+4*f(a+i*h)+2*f(a+(i+1)*h);		
		s=s*h/3;
		return s;
	}
	
	// Numero aleatorio entre 0 y N+1, indicando el detector donde ha ido a parar la particula 
	int sorteo() {
		double azar=rnd.nextDouble();
		for (int i=0; i<=N; i++)		//hacer esto con un DICOTOMICO sería más elegante
			if (azar<prob[i]) return i; 
		// Mass beyond the outer detectors lands here.
		return N+1;
	}
	
}
